/*
 * Forwards a message dialog's confirm action to the wage card activity's openAppSettings, passing
 * the confirmed dialog.
 */
package app.employee.cascade;

import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.ehr.ui.employee.detail.edit.WageCardActivity;

public final class WageCardActivityConfirmListener implements MessageDialog.OnListener {
    private final WageCardActivity activity;

    public WageCardActivityConfirmListener(WageCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(BaseDialog baseDialog) {
        // Holds the activity strongly for as long as the listener lives.
        this.activity.openAppSettings(baseDialog);
    }
}
