/*
 * Confirm listener for the camera rationale dialog on the employee data screen. It keeps the
 * pending PermissionRequest and, on confirm, hands it with the dialog to the static
 * DataDetailBaseActivity.proceedCameraRationale.
 */
package app.employee.dialog;

import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.ehr.ui.employee.detail.DataDetailBaseActivity;

import permissions.dispatcher.PermissionRequest;

/**
 * 员工详情-数据信息-相机权限申请
 */
public final class DataDetailCameraRationaleListener implements MessageDialog.OnListener {
    private final PermissionRequest permissionRequest;

    public DataDetailCameraRationaleListener(PermissionRequest permissionRequest) {
        this.permissionRequest = permissionRequest;
    }

    @Override
    public final void onConfirm(BaseDialog dialog) {
        DataDetailBaseActivity.proceedCameraRationale(this.permissionRequest, dialog);
    }
}
