package com.dravivex.ehr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that reports the back key pressed while the soft keyboard is up (which the keyboard
 * would otherwise consume), so a dialog holding it can close at once.
 */
public class KeyBackEdit extends AppCompatEditText {

    public interface BackKeyListener {
        void onBackClick();
    }

    private BackKeyListener backKeyListener;

    public KeyBackEdit(Context context) {
        super(context);
    }

    public KeyBackEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyBackEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackKeyListener(BackKeyListener backKeyListener) {
        this.backKeyListener = backKeyListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && backKeyListener != null) {
            backKeyListener.onBackClick();
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
