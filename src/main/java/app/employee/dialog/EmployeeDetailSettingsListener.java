/*
 * Confirm listener that forwards the confirm click and its dialog to openAppSettings on the
 * employee detail activity given at construction.
 */
package app.employee.dialog;

import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.ehr.ui.employee.detail.EmployeeDetailActivity;

public final class EmployeeDetailSettingsListener implements MessageDialog.OnListener {
    private final EmployeeDetailActivity activity;

    public EmployeeDetailSettingsListener(EmployeeDetailActivity employeeDetailActivity) {
        this.activity = employeeDetailActivity;
    }

    @Override
    public final void onConfirm(BaseDialog dialog) {
        this.activity.openAppSettings(dialog);
    }
}
