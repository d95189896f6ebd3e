/*
 * Presents a gesture-pattern unlock screen as a dialog and signs the user out when the pattern
 * keeps failing or the forget link is chosen. initView wires a GestureLock whose adapter compares
 * drawn patterns with the key from HrUtils.getGestureKey. Its listener dismisses on a match and
 * otherwise counts down remainingAttempts for the tip text. Both the boundary callback and the
 * forget click go through logout, which clears the stored lock switch and gesture key, posts a
 * LogOutEvent and routes to the phone login screen.
 */
package com.dravivex.ehr.ui.more.lock;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.util3.AppUtils;
import app.util4.CacheManager;
import app.util4.HrUtils;

import com.eltafen.common.architecture.integration.AppManager;
import com.eltafen.ehrcommon.view.gestures.GestureLock;
import com.eltafen.ehrcommon.view.gestures.GestureLockView;
import com.eltafen.ehrcommon.view.gestures.MyStyleLockView;
import com.dravivex.common.sdk.event.LogOutEvent;
import com.dravivex.ehr.base.BaseDialogFragment;
import com.dravivex.oldehr.R;

import router.Router;

import storage.KeyValueStore;

import bus.BusManager;

@Deprecated
public class LockDialog extends BaseDialogFragment {

    public ImageView logoView;
    public GestureLock gestureLock;
    /**
     * Count of tries left for the tip text; initView sets it to 5 to match the adapter's unmatched
     * boundary, and each failed gesture lowers it by one.
     */
    public int remainingAttempts;
    public TextView tipsView;
    public TextView forgetView;

    /**
     * Set false after show and true after dismiss, so callers can ask isDismiss whether this
     * dialog is currently closed.
     */
    public boolean dismissed;

    @Override
    public int getViewRes() {
        return R.layout.fragment_dialog_verify;
    }

    @Override
    public void initData() {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FilterDialog);
    }

    @Override
    public void initView(View v) {
        remainingAttempts = 5;

        tipsView = $T(R.id.tv_tips);
        logoView = $T(R.id.logo);
        forgetView = (TextView) $(R.id.tv_forget);
        gestureLock = $T(R.id.gesture_lock);

        // Only an explicit SCREEN_ORIENTATION_LANDSCAPE request hides the logo; any other
        // requested value, including sensor landscape, keeps it visible.
        if (mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            logoView.setVisibility(View.GONE);
        } else {
            logoView.setVisibility(View.VISIBLE);
        }
        // The pattern to match is fetched from HrUtils.getGestureKey on each request, so it
        // reflects whatever SetGestureDialog last saved; the 5 below is the mismatch boundary
        // handed to the lock view.
        gestureLock.setAdapter(new GestureLock.GestureLockAdapter() {
            @Override
            public int getDepth() {
                return 3;
            }

            @Override
            public int[] getCorrectGestures() {
                return HrUtils.getGestureKey();
            }

            @Override
            public int getUnmatchedBoundary() {
                return 5;
            }

            @Override
            public GestureLockView getGestureLockViewInstance(Context context, int cid) {
                return new MyStyleLockView(context);
            }

            @Override
            public int getBlockGapSize() {
                return 55;
            }
        });
        gestureLock.setOnGestureEventListener(new GestureLock.OnGestureEventListener() {

            @Override
            public void onGestureEvent(boolean matched) {
                // Clears the drawn pattern at once so the next attempt starts from an empty view,
                // whether or not this one matched.
                gestureLock.clear();
                // A match closes the dialog only while the fragment is attached; every other
                // outcome is counted as a failed attempt.
                if (matched && isAdded()) {
                    dismiss();
                } else {
                    remainingAttempts--;
                    tipsView.setTextColor(getResources().getColor(R.color.employee_wait));
                    // At 0 the text is not updated, so across five misses the tip shows 4, 3, 2
                    // and 1 remaining, and the fifth miss leaves the last text in place.
                    if (remainingAttempts > 0) {
                        tipsView.setText("密码错误，还可以再输入" + remainingAttempts + "次");
                    }
                }
            }

            // Invoked through the lock view's boundary callback; the toast names five failures to
            // match the adapter's boundary of 5, then the session is ended.
            @Override
            public void onUnmatchedExceedBoundary() {
                showToast("您已连续错误5次，请重新登录。");
                logout();
            }

            @Override
            public void onBlockSelected(int index) {
            }

            @Override
            public void onEditGesture(int[] pos) {
            }
        });
    }

    /**
     * The flag is reset after super.show so isDismiss reports false once the dialog has been
     * shown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        dismissed = false;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        dismissed = true;
    }

    public boolean isDismiss() {
        return dismissed;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Tapping the forget label ends the session the same way as running out of attempts.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_forget) {
            logout();
        }
    }

    /**
     * Input is blocked first so no gesture is handled while the session is torn down; then login
     * state is cleared, subscribers are told through a LogOutEvent, and CacheManager marks the
     * lock key as forgotten.
     */
    private void logout() {
        gestureLock.setTouchable(false);
        AppUtils.logout();
        BusManager.Companion.getInstance().post(new LogOutEvent(true));
        CacheManager.getInstance().setForgetLockKey(true);
        // Turning lock_switch off and saving an empty key makes the settings screens show the lock
        // as off, and LockSettingActivity's length check then demands a new pattern before the
        // lock can be enabled again.
        KeyValueStore.CacheStore.encode("lock_switch", Boolean.FALSE);
        HrUtils.saveGestureKey(new int[0]);

        // dismiss is skipped when the fragment is no longer attached.
        if (isAdded()) {
            dismiss();
        }
        // The login screen is requested before killAll is handed its class name.
        Router.getInstance().build("/public/LoginInputPhoneActivity").navigation();
        AppManager.Companion.getAppManager().killAll("com.dravivex.ehr.module.mpublic.mvp.ui.login.LoginInputPhoneActivity");
    }
}
