/*
 * Confirm listener that hands the confirmed dialog to onRetryPermission on the employee detail
 * activity it was created with. It keeps a strong reference to that activity.
 */
package app.employee.dialog;

import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.ehr.ui.employee.detail.EmployeeDetailActivity;

public final class EmployeeDetailRetryPermissionListener implements MessageDialog.OnListener {
    private final EmployeeDetailActivity activity;

    public EmployeeDetailRetryPermissionListener(EmployeeDetailActivity employeeDetailActivity) {
        this.activity = employeeDetailActivity;
    }

    @Override
    public final void onConfirm(BaseDialog baseDialog) {
        this.activity.onRetryPermission(baseDialog);
    }
}
