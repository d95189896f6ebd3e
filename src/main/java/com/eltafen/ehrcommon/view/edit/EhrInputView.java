/*
 * Builds a horizontal row in code: an edit field that takes all width left after a right-hand text
 * and an image, which both wrap their content. The layout's android:text goes to the right-hand
 * text, while hint and inputType go to the edit field. One RightOnClickListener serves both
 * right-hand views, and the getters expose the children for anything the class does not set
 * itself.
 */
package com.eltafen.ehrcommon.view.edit;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One input row: an edit field, followed on the right by a text button (e.g. "get code") and an
 * image (e.g. a captcha picture).
 */
public class EhrInputView extends LinearLayout {

    /** Taps on the right-hand text or image. */
    public interface RightOnClickListener {
        void onClick(View view);
    }

    private final EditText edittext;
    private final TextView rightTextView;
    private final ImageView rightImageView;

    public EhrInputView(Context context) {
        this(context, null);
    }

    public EhrInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EhrInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        edittext = new EditText(context);
        // Width 0 with weight 1 gives the field whatever width the two wrap_content views leave.
        addView(edittext, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        rightTextView = new TextView(context);
        addView(rightTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rightImageView = new ImageView(context);
        addView(rightImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The layout's text (the right-hand button), hint and input type, in the framework's attribute order.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint, android.R.attr.inputType});
        // A missing text or hint attribute gives null, which leaves them empty; a missing
        // inputType falls back to plain text.
        rightTextView.setText(a.getText(0));
        edittext.setHint(a.getText(1));
        edittext.setInputType(a.getInt(2, InputType.TYPE_CLASS_TEXT));
        // The TypedArray must not be read after it is recycled, so this comes after the last read.
        a.recycle();
    }

    public EditText getEdittext() {
        return edittext;
    }

    /** The view that shows the content; the edit field. */
    public TextView getTvContentView() {
        // Returns the same EditText as getEdittext.
        return edittext;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    public String getText() {
        return edittext.getText().toString();
    }

    public void setContentText(CharSequence text) {
        edittext.setText(text);
    }

    public void setHint(CharSequence hint) {
        edittext.setHint(hint);
    }

    public void setRightText(CharSequence text) {
        rightTextView.setText(text);
    }

    /**
     * An overload taking a RightOnClickListener, so it does not replace View.setOnClickListener
     * for the row itself; taps on the edit field or the row do not reach it. Null removes the
     * listener from both right-hand views.
     */
    public void setOnClickListener(final RightOnClickListener listener) {
        OnClickListener click = listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        };
        rightTextView.setOnClickListener(click);
        rightImageView.setOnClickListener(click);
    }
}
