/*
 * Collects a new unlock pattern by having the user draw it twice and saves it with
 * HrUtils.saveGestureKey when both drawings agree. initView puts the GestureLock into mode 1 and
 * handles each finished drawing in onEditGesture. That method rejects patterns with fewer than
 * three chosen points, keeps the first valid drawing in firstGesture and compares the second
 * against it. A saved pattern or the title bar's left button closes the dialog and reports true or
 * false to the optional DismissListener, which LockSettingActivity uses to decide whether to
 * enable the lock.
 */
package com.dravivex.ehr.ui.more.lock;

import app.util2.Logger;
import app.util4.HrUtils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.eltafen.ehrcommon.view.gestures.GestureLock;
import com.eltafen.ehrcommon.view.gestures.GestureLockView;
import com.eltafen.ehrcommon.view.gestures.MyStyleLockView;
import com.dravivex.ehr.base.BaseDialogFragment;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

public class SetGestureDialog extends BaseDialogFragment {


    public TitleBar titleBar;
    public TextView tipsView;
    public GestureLock gestureLock;
    /**
     * Copy of the first accepted drawing; null means the dialog is waiting for the first drawing,
     * non-null means it is waiting for the confirming one.
     */
    public int[] firstGesture;
    /**
     * Optional; both places that notify it check for null first.
     */
    public DismissListener dismissListener;

    @Override
    public void initData() {
        super.initData();
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FilterDialog);
    }

    @Override
    public int getViewRes() {
        return R.layout.fragment_lock_set_hand;
    }

    @Override
    public void initView(View v) {
        titleBar = $T(R.id.v_title);
        tipsView = $T(R.id.tv_tips);
        gestureLock = $T(R.id.gesture_lock);

        // Backing out reports false, so a caller such as LockSettingActivity can set its switch
        // back to off.
        titleBar.setLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (dismissListener != null) {
                    dismissListener.onDismiss(false);
                }
            }
        });
        gestureLock.setMode(1);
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
                // The view is cleared after each drawing; the drawing itself is handled in
                // onEditGesture.
                gestureLock.clear();
            }

            @Override
            public void onUnmatchedExceedBoundary() {

            }

            @Override
            public void onBlockSelected(int index) {

            }

            @Override
            public void onEditGesture(int[] pos) {
                Logger.log("lock--ACTION_UP.editGesture.l=" + pos.length);
                // Entries equal to -1 are not counted as chosen points: {0, 4, 8, -1} counts 3 and
                // passes, while {2, -1, -1} counts 1 and is rejected without touching
                // firstGesture.
                int nonNegative = 0;
                for (int i = 0; i < pos.length; i++) {
                    Logger.log("lock--editGesture.i=" + i);
                    if (pos[i] != -1) {
                        nonNegative += 1;
                    }
                }
                if (nonNegative < 3) {
                    showToast("密码太短，至少3位，请重新输入");
                    return;
                }
                if (firstGesture == null) {
                    // clone keeps a separate array, so later changes to the array passed in cannot
                    // alter the first drawing.
                    firstGesture = pos.clone();
                    tipsView.setText("请再次绘制解锁图案");
                } else {
                    boolean sameGesture = false;
                    // The arrays must match in length and at every index, -1 entries included, so
                    // the same points drawn in another order count as different.
                    if (firstGesture.length == pos.length) {
                        sameGesture = true;
                        for (int i = 0; i < firstGesture.length; i++) {
                            if (firstGesture[i] != pos[i]) {
                                sameGesture = false;
                                break;
                            }
                        }
                    }
                    if (!sameGesture) {
                        tipsView.setText("与上次输入不一致，请重新设置");
                        // A mismatch drops the first drawing, so the user starts over with two
                        // fresh drawings.
                        firstGesture = null;
                        return;
                    }
                    // The whole array is saved, -1 entries included, so its length is what
                    // LockSettingActivity later checks against 2.
                    HrUtils.saveGestureKey(pos);
                    showToast("设置成功");
                    dismiss();
                    if (dismissListener != null) {
                        dismissListener.onDismiss(true);
                    }
                }
            }
        });
    }

    /**
     * Receives whether the dialog closed with a newly saved pattern.
     */
    public interface DismissListener {

        //设置手势完成后取消对话框的回调
        void onDismiss(boolean hasSetting);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("SetGestureDialog.onDestroy");
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
