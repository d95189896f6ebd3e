/*
 * Confirm listener for the camera rationale dialog on the employee detail screen. On confirm it
 * passes the stored PermissionRequest and the dialog to the static
 * EmployeeDetailActivity.proceedPermission.
 */
package app.employee.dialog;

import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.ehr.ui.employee.detail.EmployeeDetailActivity;

import permissions.dispatcher.PermissionRequest;

/**
 * 员工详情-相机权限申请
 */
public final class EmployeeDetailCameraRationaleListener implements MessageDialog.OnListener {
    private final PermissionRequest permissionRequest;

    public EmployeeDetailCameraRationaleListener(PermissionRequest permissionRequest) {
        this.permissionRequest = permissionRequest;
    }

    @Override
    public final void onConfirm(BaseDialog dialog) {
        EmployeeDetailActivity.proceedPermission(this.permissionRequest, dialog);
    }
}
