/*
 * Lets the user turn the gesture lock on or off and redraw its pattern, persisting the choice
 * under the lock_switch key. A click on the switch flips the state directly when a stored pattern
 * has more than two entries; otherwise it opens SetGestureDialog and enables the lock only when
 * that dialog reports a saved pattern. enableLock and disableLock keep the field, switch icon,
 * stored value and detail panel in step, and onDestroy posts the final state as a LOCK_OPEN
 * RefreshEvent.
 */
package com.dravivex.ehr.ui.more.lock;

import app.helper.EventBusUtils;
import app.util4.HrUtils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.oldehr.R;

import storage.KeyValueStore;

public class LockSettingActivity extends BaseActivity {

    public ImageView switchImage;
    public LinearLayout detailLayout;
    public RelativeLayout resetLayout;

    /**
     * Mirrors the stored lock_switch value while the screen is open and is the value onDestroy
     * reports.
     */
    public boolean lockEnabled;

    @Override
    public int getViewRes() {
        return R.layout.activity_lock;
    }

    @Override
    public void initView() {
        switchImage = (ImageView) $(R.id.btn_lock_switch);
        detailLayout = $T(R.id.ll_lock_detail);
        resetLayout = (RelativeLayout) $(R.id.rl_reset);
        // Startup goes through the same helpers as a click, so the stored value is written back
        // and the detail panel matches it.
        if (KeyValueStore.CacheStore.decodeBoolean("lock_switch")) {
            enableLock();
        } else {
            disableLock();
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_lock_switch) {
            // An empty key, such as the one LockDialog saves on logout, has length 0 and forces
            // the set-pattern path.
            if (HrUtils.getGestureKey().length > 2) {
                if (lockEnabled) {
                    disableLock();
                } else {
                    enableLock();
                }
            } else {
                // The switch shows open while the dialog is up and reverts to closed if the user
                // backs out without saving.
                switchImage.setImageResource(R.drawable.icon_switch_open);
                SetGestureDialog setGestureDialog = new SetGestureDialog();
                setGestureDialog.setDismissListener(new SetGestureDialog.DismissListener() {
                    @Override
                    public void onDismiss(boolean hasSetting) {
                        if (!hasSetting) {
                            switchImage.setImageResource(R.drawable.icon_switch_close);
                        } else {
                            enableLock();
                        }
                    }
                });
                setGestureDialog.show(getSupportFragmentManager(), "btn_lock_switch");
            }
        } else if (i == R.id.rl_reset) {
            // Redrawing the pattern leaves the lock state unchanged, since no listener is
            // attached.
            SetGestureDialog setGestureDialog = new SetGestureDialog();
            setGestureDialog.show(getSupportFragmentManager(), "rl_reset");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // AccountSafeActivity listens for this event to refresh its lock status text.
        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.LOCK_OPEN, lockEnabled));
    }

    private void enableLock() {
        lockEnabled = true;

        switchImage.setImageResource(R.drawable.icon_switch_open);
        KeyValueStore.CacheStore.encode("lock_switch", Boolean.TRUE);

        detailLayout.setVisibility(View.VISIBLE);
    }

    private void disableLock() {
        lockEnabled = false;

        switchImage.setImageResource(R.drawable.icon_switch_close);
        KeyValueStore.CacheStore.encode("lock_switch", Boolean.FALSE);

        detailLayout.setVisibility(View.GONE);
    }
}
