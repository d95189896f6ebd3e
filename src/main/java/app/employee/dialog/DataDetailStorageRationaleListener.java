/*
 * Confirm listener for the storage rationale dialog on the employee data screen. It stores the
 * pending PermissionRequest and, when the dialog is confirmed, passes that request and the dialog
 * to the static DataDetailBaseActivity.proceedStorageRationale.
 */
package app.employee.dialog;

import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.ehr.ui.employee.detail.DataDetailBaseActivity;

import permissions.dispatcher.PermissionRequest;

/**
 * 员工详情-数据信息-存储权限申请
 */
public final class DataDetailStorageRationaleListener implements MessageDialog.OnListener {
    private final PermissionRequest permissionRequest;

    public DataDetailStorageRationaleListener(PermissionRequest permissionRequest) {
        this.permissionRequest = permissionRequest;
    }

    @Override
    public final void onConfirm(BaseDialog dialog) {
        DataDetailBaseActivity.proceedStorageRationale(this.permissionRequest, dialog);
    }
}
