/*
 * Builds a centered, non-cancellable message dialog 75% of the screen wide. It has a title,
 * required message text, an optional picture, and confirm and cancel buttons. The setters fill the
 * views before create(), which rejects an empty message. Button taps dismiss first when
 * mAutoDismiss is set and then call the matching OnListener method. show() sizes the window to its
 * content and, once layout has run, caps it at 75% of the screen height while enlarging or
 * shrinking the picture to 55%.
 */
package com.eltafen.ehrcommon.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.eltafen.ehrcommon.view.R;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.eltafen.ehrcommon.view.dialog.base.action.AnimAction;
import com.eltafen.ehrcommon.view.utils.ViewUtilsKt;

public final class MessageDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder>
            implements View.OnClickListener {

        public final TextView mTitleView;
        public final TextView mMessageView;
        public final ImageView mDialogIvPic;
        public final TextView mCancelView;
        public final View mLineView;
        public final TextView mConfirmView;

        public boolean mAutoDismiss = true;
        public OnListener mListener;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.view_dialog_message);
            // The width is a fixed 75% of the screen width, truncated; a 1080 px wide screen gives
            // 810 px.
            setWidth((int) (ViewUtilsKt.getScreenWidth(getActivity()) * 0.75));
            setAnimStyle(AnimAction.IOS);
            setGravity(Gravity.CENTER);

            setCancelable(false);
            setCanceledOnTouchOutside(false);

            mTitleView = findViewById(R.id.dialogTvMessageTitle);
            mMessageView = findViewById(R.id.dialogTvMessageMessage);
            mDialogIvPic = findViewById(R.id.dialogIvPic);
            mCancelView = findViewById(R.id.dialogTvMessageCancel);
            mLineView = findViewById(R.id.dialogVMessageLine);
            mConfirmView = findViewById(R.id.dialogTvMessageConfirm);

            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);
        }

        public Builder setTitle(@StringRes int id) {
            return setTitle(getString(id));
        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            return this;
        }

        public Builder setMessage(@StringRes int id) {
            return setMessage(getString(id));
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            return this;
        }

        public Builder setPic(@DrawableRes int id){
            // Makes the picture view visible before setting its drawable. No setter here hides it
            // again.
            mDialogIvPic.setVisibility(View.VISIBLE);
            mDialogIvPic.setImageResource(id);
            return this;
        }

        public Builder setConfirm(@StringRes int id) {
            return setConfirm(getString(id));
        }

        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        public Builder setConfirmColor(@ColorInt int color){
            mConfirmView.setTextColor(color);
            return this;
        }

        public Builder setCancel(@StringRes int id) {
            return setCancel(getString(id));
        }

        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            // The divider line is hidden for null or empty text and shown otherwise. The cancel
            // view's own visibility is not changed here.
            mLineView.setVisibility(text == null || "".equals(text.toString()) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setCancelColor(@ColorInt int color){
            mCancelView.setTextColor(color);
            return this;
        }

        public Builder setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public BaseDialog create() {
            // Throws when the message text is empty, so setMessage with non-empty text must come
            // before create(). The title, picture and buttons may stay unset.
            if ("".equals(mMessageView.getText().toString())) {
                throw new IllegalArgumentException("Dialog message not null");
            }
            return super.create();
        }

        @Override
        public void onClick(View view) {
            // Dismiss runs before the listener in either case. With auto-dismiss off, the dialog
            // stays open and the listener must close it.
            if (mAutoDismiss) {
                dismiss();
            }

            if (mListener != null) {
                if (view == mConfirmView) {
                    mListener.onConfirm(getDialog());
                } else if (view == mCancelView) {
                    mListener.onCancel(getDialog());
                }
            }
        }

        @Override
        public BaseDialog show() {
            BaseDialog dialog = super.show();

            // 高度随内容自适应，过高时限制为屏幕高度的 75%
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // The measured height is known only after layout, so the check is posted. params
                // is applied below, before this runnable runs, and the runnable reapplies it after
                // changing it.
                mCancelView.post(() -> {
                    // With a 2000 px tall screen the limit is 1500. A decor view measured at 1700
                    // sets the window to 1500 and the picture to 1100 (55%). At 1400 nothing
                    // changes and WRAP_CONTENT stays.
                    if(window.getDecorView().getMeasuredHeight() > ViewUtilsKt.getScreenHeight(getActivity()) * 0.75){
                        params.height = (int) (ViewUtilsKt.getScreenHeight(getActivity()) * 0.75);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mDialogIvPic.getLayoutParams();
                        layoutParams.height = (int) (ViewUtilsKt.getScreenHeight(getActivity()) * 0.55);
                        mDialogIvPic.setLayoutParams(layoutParams);
                        window.setAttributes(params);
                    }
                });
                window.setAttributes(params);
            }
            return dialog;
        }
    }

    /**
     * onCancel is optional with an empty default. When no listener is set neither method runs,
     * though the dialog still auto-dismisses.
     */
    public interface OnListener {

        /**
         * 点击确定时回调
         *
         * @param dialog       对话框对象
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击取消时回调
         *
         * @param dialog         对话框对象
         */
        default void onCancel(BaseDialog dialog) {}
    }
}
