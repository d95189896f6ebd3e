/*
 * Forwards a message dialog's confirm action to the edit-detail activity's settings handler,
 * passing along the dialog that was confirmed.
 */
package app.employee.cascade;

import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.ehr.ui.employee.detail.edit.EmployeeEditDetailActivity;

public final class EmployeeEditSecondaryConfirmListener implements MessageDialog.OnListener {
    private final EmployeeEditDetailActivity activity;

    public EmployeeEditSecondaryConfirmListener(EmployeeEditDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(BaseDialog baseDialog) {
        // Keeps no state of its own; each confirm calls straight into the activity.
        this.activity.onGoSettingsClick(baseDialog);
    }
}
