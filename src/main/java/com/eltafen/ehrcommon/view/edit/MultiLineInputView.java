/*
 * Holds one full-width EditText that accepts line breaks, starts its text at the top-left, is at
 * least four lines tall and grows as lines are added, because its height wraps its content.
 */
package com.eltafen.ehrcommon.view.edit;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A multi-line text input: one edit field that grows with its text.
 */
public class MultiLineInputView extends LinearLayout {

    private final EditText edittext;

    public MultiLineInputView(Context context) {
        this(context, null);
    }

    public MultiLineInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        edittext = new EditText(context);
        // TYPE_TEXT_FLAG_MULTI_LINE lets the field hold line breaks; without it the field would
        // stay on one line.
        edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        edittext.setGravity(Gravity.TOP | Gravity.START);
        // Four lines tall even when empty, so the box does not collapse.
        edittext.setMinLines(4);
        addView(edittext, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEdittext() {
        return edittext;
    }

    public String getInputText() {
        return edittext.getText().toString();
    }

    public void setInputHint(CharSequence hint) {
        edittext.setHint(hint);
    }
}
