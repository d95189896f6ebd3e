/*
 * Builds a waiting dialog with a toast-style animation and no background dim, which back press
 * cannot close, so the caller must dismiss it. The message line can be hidden.
 */
package com.eltafen.ehrcommon.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.eltafen.ehrcommon.view.R;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;

/**
 * 等待Dialog
 */
public final class WaitDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        /**
         * 消息文本
         */
        public final TextView mMessageView;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.view_dialog_wait);
            setAnimStyle(android.R.style.Animation_Toast);
            setBackgroundDimEnabled(false);
            setCancelable(false);
            mMessageView = findViewById(R.id.dialogTvWaitMessage);
        }

        /**
         * 设置提示内容
         */
        public Builder setMessage(@StringRes int id) {
            return setMessage(getString(id));
        }

        /**
         * 设置提示内容
         */
        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            // A null text hides the message view; any non-null text, even an empty one, keeps it
            // visible.
            mMessageView.setVisibility(text == null ? View.GONE : View.VISIBLE);
            return this;
        }
    }
}
