// Stand-in for EditCodeView (com.bigbangbutton.editcodeview.EditCodeView): an input for a fixed-length
// numeric code (6 digits) that tells its EditCodeListener when the code is complete.
package com.bigbangbutton.editcodeview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

public class EditCodeView extends AppCompatEditText {
    /**
     * The stub fixes the code at six digits whatever the layout says, while the library's
     * EditCodeView reads its code length from a layout attribute.
     */
    private static final int CODE_LENGTH = 6;
    private EditCodeListener editCodeListener;

    public EditCodeView(Context context) {
        this(context, null);
    }

    public EditCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setGravity(Gravity.CENTER);
        setLetterSpacing(0.5f);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == CODE_LENGTH && editCodeListener != null) editCodeListener.onCodeReady(s.toString());
            }
        });
    }

    public void setEditCodeListener(EditCodeListener listener) {
        editCodeListener = listener;
    }

    public void clearCode() {
        setText("");
    }
}
