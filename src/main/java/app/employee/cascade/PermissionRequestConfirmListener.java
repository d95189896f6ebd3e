/*
 * Carries a pending permission request into a message dialog. On confirm it hands the request and
 * the dialog to the edit-detail activity's static proceedRationale helper.
 */
package app.employee.cascade;

import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.ehr.ui.employee.detail.edit.EmployeeEditDetailActivity;

import permissions.dispatcher.PermissionRequest;

public final class PermissionRequestConfirmListener implements MessageDialog.OnListener {
    private final PermissionRequest permissionRequest;

    public PermissionRequestConfirmListener(PermissionRequest permissionRequest) {
        this.permissionRequest = permissionRequest;
    }

    @Override
    public final void onConfirm(BaseDialog baseDialog) {
        // The call is static, so this listener holds no activity reference.
        EmployeeEditDetailActivity.proceedRationale(this.permissionRequest, baseDialog);
    }
}
