/*
 * Forwards a message dialog's confirm action to the edit-detail activity's permission-request
 * handler, handing over the dialog that was confirmed.
 */
package app.employee.cascade;

import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.ehr.ui.employee.detail.edit.EmployeeEditDetailActivity;

public final class EmployeeEditConfirmListener implements MessageDialog.OnListener {
    private final EmployeeEditDetailActivity activity;

    public EmployeeEditConfirmListener(EmployeeEditDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(BaseDialog baseDialog) {
        // Keeps no state of its own; each confirm calls straight into the activity.
        this.activity.onRequestPermissionClick(baseDialog);
    }
}
