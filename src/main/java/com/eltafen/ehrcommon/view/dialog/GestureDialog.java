/*
 * Shows a full-screen, non-cancellable gesture-pattern lock that dismisses itself once the drawn
 * pattern matches the keys array passed in. A GestureLock is configured through an adapter that
 * supplies those keys and fixed layout values. Its event listener either dismisses on a match or
 * counts down errorTime and shows the remaining tries in red. Both the forget link and the lock's
 * exceeded-limit event freeze touch input, call OnForgetGestureListener.forget() and dismiss, in
 * that order.
 */
package com.eltafen.ehrcommon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.eltafen.ehrcommon.view.R;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.eltafen.ehrcommon.view.dialog.base.action.AnimAction;
import com.eltafen.ehrcommon.view.gestures.GestureLock;
import com.eltafen.ehrcommon.view.gestures.GestureLockView;
import com.eltafen.ehrcommon.view.gestures.MyStyleLockView;

import toast.ToastUtils;

/**
 * 手势密码弹框
 */
public class GestureDialog {

    public static final class Builder extends BaseDialog.Builder<Builder>{

        /** 密码 */
        public final int[] keys;

        /**
         * Tries left. It starts at 5, the same as getUnmatchedBoundary, and drops by one on each
         * mismatch. It only drives the tip text; ending the session is left to
         * onUnmatchedExceedBoundary.
         */
        public int errorTime = 5;

        public final TextView viewTvTips;
        public final GestureLock viewGestureLock;
        public final ImageView viewIvLogo;
        public final TextView viewTvForget;

        public OnForgetGestureListener forgetGestureListener;

        public Builder(Context context, int[] keys){
            super(context);
            this.keys = keys;

            setContentView(R.layout.view_dialog_gesture);
            setAnimStyle(AnimAction.IOS);
            setBackgroundDimEnabled(false);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setGravity(Gravity.CENTER);

            setCancelable(false);
            setCanceledOnTouchOutside(false);

            viewTvTips = findViewById(R.id.viewTvTips);
            viewGestureLock = findViewById(R.id.viewGestureLock);
            viewIvLogo = findViewById(R.id.viewIvLogo);
            viewTvForget = findViewById(R.id.viewTvForget);

            // The logo is hidden only when the activity requests exactly
            // SCREEN_ORIENTATION_LANDSCAPE, so other landscape modes such as sensor landscape keep
            // it visible. With no activity, the layout's own visibility stays.
            Activity activity = getActivity();
            if(activity != null){
                if(activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                    viewIvLogo.setVisibility(View.GONE);
                }else {
                    viewIvLogo.setVisibility(View.VISIBLE);
                }
            }

            initGestureLock();

            viewTvForget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Touch is disabled before the callback, so no pattern can be drawn while the
                    // forget flow runs and the dialog closes.
                    viewGestureLock.setTouchable(false);
                    if(forgetGestureListener != null){
                        forgetGestureListener.forget();
                    }
                    dismiss();
                }
            });

            // Returns true for every event whose key code is BACK, whatever its action, and false
            // for all other keys.
            setOnKeyListener((dialog, event) -> event.getKeyCode() == KeyEvent.KEYCODE_BACK);
        }

        private void initGestureLock(){

            // The adapter hands the lock the constructor's keys as the correct pattern and a new
            // MyStyleLockView per cell. It also supplies fixed gap, depth and mismatch-limit
            // values. The limit of 5 matches errorTime's start value and the toast text.
            viewGestureLock.setAdapter(new GestureLock.GestureLockAdapter() {

                @Override
                public int[] getCorrectGestures() {
                    return keys;
                }

                @Override
                public GestureLockView getGestureLockViewInstance(Context context, int index) {
                    return new MyStyleLockView(context);
                }

                @Override
                public int getBlockGapSize() {
                    return 55;
                }

                @Override
                public int getDepth() {
                    return 3;
                }

                @Override
                public int getUnmatchedBoundary() {
                    return 5;
                }

            });

            viewGestureLock.setOnGestureEventListener(new GestureLock.OnGestureEventListener() {

                @Override
                public void onGestureEvent(boolean matched) {
                    // The drawn path is cleared on every result. On a mismatch the tip turns red.
                    // With errorTime at 5 the first miss shows 4 tries left; once errorTime
                    // reaches 0 the text is no longer updated, so the last count shown is 1.
                    viewGestureLock.clear();
                    if(matched){
                        dismiss();
                    }else{
                        errorTime--;
                        viewTvTips.setTextColor(getResources().getColor(R.color.commonview_cFF4040));
                        if(errorTime > 0){
                            viewTvTips.setText(String.format("密码错误，还可以再输入%s次", errorTime));
                        }
                    }
                }

                @Override
                public void onBlockSelected(int cId) {}

                @Override
                public void onEditGesture(int[] keys) {}

                @Override
                public void onUnmatchedExceedBoundary() {
                    // Runs when the lock's mismatch limit is passed. It shows a toast, freezes
                    // input and follows the same forget path as the link before dismissing.
                    ToastUtils.show("您已连续错误5次，请重新登录。");
                    viewGestureLock.setTouchable(false);
                    if(forgetGestureListener != null){
                        forgetGestureListener.forget();
                    }
                    dismiss();
                }

            });
        }

        public Builder setLogo(@DrawableRes int resId){
            viewIvLogo.setImageResource(resId);
            return this;
        }

        public Builder setOnForgetGestureListener(OnForgetGestureListener forgetGestureListener) {
            this.forgetGestureListener = forgetGestureListener;
            return this;
        }

        @Override
        public BaseDialog show() {
            // If the dialog is already on screen, that dialog is returned instead of showing a
            // second one, so repeated calls reuse it.
            if(isShowing()){
                return getDialog();
            }
            return super.show();
        }
    }

    /** 忘记手势密码操作 */
    public interface OnForgetGestureListener{

        /**
         * Called from both the forget link and the mismatch-limit event, each time before the
         * dialog is dismissed.
         */
        void forget();

    }

}
