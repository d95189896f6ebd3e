/*
 * An EditText that shows a clear drawable on its right exactly while it holds text. The text
 * watcher keeps the icon in step, and onTouchEvent clears the text when a finger lifts over the
 * icon. setShakeAnimation plays a horizontal shake.
 */
package com.dravivex.ehr.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.dravivex.oldehr.R;

/**
 * Search box with a clear icon at its right end, shown while the box holds text; tapping the icon
 * empties the box. setShakeAnimation shakes the box, e.g. to point at an empty search.
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * Null if the resource cannot be loaded, in which case no icon is ever shown.
     */
    private final Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.icon_close);
        if (clearDrawable != null) {
            // setCompoundDrawables uses the drawable's own bounds, so they must be set or the icon
            // would be drawn with empty bounds.
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        // Covers text that the super constructor already set from XML attributes.
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = getText() != null && getText().length() > 0;
        // Only the right slot (index 2) changes; the left, top and bottom drawables are kept.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A hit is a lift whose x lies in the right strip that holds the icon. For width 300,
        // total right padding 60 and right padding 10, that is 240 < x < 290.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            // The watcher then hides the icon. Returning true consumes the lift.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setShakeAnimation() {
        // Moves up to 10px sideways. CycleInterpolator(5) makes five back-and-forth swings over
        // the 1000ms.
        Animation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setInterpolator(new CycleInterpolator(5));
        shake.setDuration(1000);
        startAnimation(shake);
    }
}
