/*
 * Gives a button rounded-rectangle backgrounds for its normal, pressed and disabled states, styled
 * from the RoundCornerButton attributes, and can tie its enabled state to text fields.
 * initAttributes reads the colours, border and radius and calls makeBackgroundDrawable, which
 * wraps three drawables in a StateListDrawable; onLayout later resizes them to the laid-out size.
 * Each watched EditText keeps in its tag whether its text meets its minimum length, and
 * updateEnabled enables the button only when every tag is true.
 */
package com.dravivex.ehr.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 圆角按钮
 */

public class BorderRadiusButton extends AppCompatButton {
    /**
     * Kept so onLayout can resize them; they stay null with the context-only constructor.
     */
    public RoundRectDrawable normalDrawable = null;
    public RoundRectDrawable pressedDrawable = null;
    public RoundRectDrawable disabledDrawable = null;
    public float cornerRadius;
    public int backgroundColor, borderColor, disabledBackgroundColor;
    public float borderWidth;
    public List<EditText> watchedEditTexts;

    /**
     * Skips initAttributes, so radius, colours and border stay zero and no background drawables
     * are made.
     */
    public BorderRadiusButton(Context context) {
        super(context);
    }

    public BorderRadiusButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderRadiusButton(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr);
    }

    public static void refreshEnabled(BorderRadiusButton button) {
        button.updateEnabled();
    }

    /**
     * Disables at the first field whose tag is false; otherwise, an empty list included, it
     * enables. The list is created by addChangeTextListener, so this relies on that call first.
     */
    private void updateEnabled() {
        for (EditText editText : watchedEditTexts) {
            if (!(boolean) editText.getTag()) {
                setEnabled(false);
                return;
            }
        }
        setEnabled(true);
    }

    public void addChangeTextListener(final EditText editText, final int minLength) {

        if (watchedEditTexts == null) {
            watchedEditTexts = new ArrayList<EditText>();
        }
        // A field already watched is ignored, so a second call neither changes its minLength nor
        // adds another listener.
        if (watchedEditTexts.contains(editText)) {
            return;
        }
        watchedEditTexts.add(editText);
        // The tag starts false, but the button is not re-evaluated here; that first happens on the
        // field's next text change.
        editText.setTag(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A minLength above 0 needs that many characters, otherwise any non-empty text
                // passes; e.g. minLength 6 rejects "abcde" and accepts "abcdef".
                editText.setTag(minLength > 0 ? charSequence.length() >= minLength : charSequence.length() > 0);
                refreshEnabled(BorderRadiusButton.this);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public void makeBackgroundDrawable() {

        //正常状态
        normalDrawable = new RoundRectDrawable(backgroundColor, cornerRadius,
                borderColor, borderWidth);
        // From the constructor, width and height are still 0 before layout; onLayout sets the real
        // size.
        normalDrawable.setRect(getWidth(), getHeight());
        //点击状态 透明度30%
        int pressedColor = (backgroundColor & 0x00ffffff) | 0x50000000;
        // pressedColor keeps backgroundColor's red, green and blue and sets alpha to 0x50, 80 of
        // 255; e.g. 0xFF2196F3 becomes 0x502196F3.
        pressedDrawable = new RoundRectDrawable(pressedColor, cornerRadius,
                borderColor, borderWidth);
        pressedDrawable.setRect(getWidth(), getHeight());
        //不可用状态
        disabledDrawable = new RoundRectDrawable(disabledBackgroundColor,
                cornerRadius, borderColor, borderWidth);
        disabledDrawable.setRect(getWidth(), getHeight());

        //给Button配置背景色

        StateListDrawable stateListDrawable = new StateListDrawable();
        // The three state sets are disjoint, so exactly one entry matches any state.
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled, -android.R.attr.state_pressed},
                normalDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed},
                pressedDrawable);
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled},
                disabledDrawable);

        setBackgroundDrawable(stateListDrawable);
    }

    /**
     * Resizes the existing drawables in place, so the background already set draws at the new size
     * without being rebuilt.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 矩形大小改变，修改矩形的大小
        if (normalDrawable != null)
            normalDrawable.setRect(right - left, bottom - top);
        if (pressedDrawable != null)
            pressedDrawable.setRect(right - left, bottom - top);
        if (disabledDrawable != null)
            disabledDrawable.setRect(right - left, bottom - top);
    }

    private void initAttributes(AttributeSet attrs, int defStyleAttr) {

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RoundCornerButton, defStyleAttr, 0);

        cornerRadius = a.getDimension(R.styleable.RoundCornerButton_rcb_cornerRadius, 0);
        backgroundColor = a.getColor(R.styleable.RoundCornerButton_rcb_backgroundColor, Color.TRANSPARENT);
        // Without a disabled colour, the disabled state reuses backgroundColor and looks like the
        // normal one.
        disabledBackgroundColor = a.getColor(R.styleable.RoundCornerButton_rcb_backgroundColorDisabled, backgroundColor);
        borderColor = a.getColor(R.styleable.RoundCornerButton_rcb_borderColor, Color.TRANSPARENT);
        borderWidth = a.getDimension(R.styleable.RoundCornerButton_rcb_borderWidth, 0);

        makeBackgroundDrawable();
        a.recycle();
    }

    /**
     * Draws from the origin within the rectangle given to setRect, not within getBounds.
     */
    public static class RoundRectDrawable extends Drawable {

        public final float cornerRadius;
        public final Paint borderPaint;
        public final Paint fillPaint;
        public final int fillColor;
        public final float borderWidth;
        public final int borderColor;
        public final RectF innerRect;
        public final RectF outerRect;

        public RoundRectDrawable(int fillColor, float cornerRadius,
                                 int borderColor, float borderWidth) {

            this.fillColor = fillColor;
            this.cornerRadius = cornerRadius;
            this.borderColor = borderColor;
            this.borderWidth = borderWidth;

            fillPaint = new Paint();
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setAntiAlias(true);
            fillPaint.setColor(fillColor);

            borderPaint = new Paint();
            borderPaint.setStyle(Paint.Style.FILL);
            borderPaint.setAntiAlias(true);
            borderPaint.setColor(borderColor);

            innerRect = new RectF();
            outerRect = new RectF();
        }

        /**
         * The border is the whole outer shape filled in borderColor, and the fill shape, inset by
         * borderWidth, is drawn over it, leaving a ring of borderWidth visible. A radius of
         * exactly 0 draws plain rectangles.
         */
        @Override
        public void draw(@NonNull Canvas canvas) {

            if (cornerRadius == 0f) {
                if (borderWidth > 0) {
                    canvas.drawRect(outerRect, borderPaint);
                }
                canvas.drawRect(innerRect, fillPaint);
            } else {
                if (borderWidth > 0) {
                    canvas.drawRoundRect(outerRect, cornerRadius, cornerRadius,
                            borderPaint);
                }
                canvas.drawRoundRect(innerRect, cornerRadius, cornerRadius,
                        fillPaint);
            }
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        /**
         * E.g. width 200, height 80 and borderWidth 2 give outer 0,0,200,80 and inner 2,2,198,78.
         */
        public void setRect(int width, int height) {
            outerRect.left = 0;
            outerRect.top = 0;
            outerRect.right = width;
            outerRect.bottom = height;

            innerRect.left = 0 + borderWidth;
            innerRect.top = 0 + borderWidth;
            innerRect.right = width - borderWidth;
            innerRect.bottom = height - borderWidth;
        }

        /**
         * Only the fill changes; the border paint keeps its own alpha.
         */
        @Override
        public void setAlpha(@IntRange(from = 0L, to = 255L) int alpha) {

            fillPaint.setAlpha(alpha);
            invalidateSelf();
        }

        /**
         * As with setAlpha, the border is left unfiltered.
         */
        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {

            fillPaint.setColorFilter(colorFilter);
            invalidateSelf();
        }
    }

}
