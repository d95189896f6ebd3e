/*
 * Connects the confirm button of a MessageDialog to a pending permission request. Confirming
 * passes the stored PermissionRequest and the dialog to
 * EmployeeAddActivity.proceedCameraRationale; the request is fixed at construction.
 */
package app.employee.add;

import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.ehr.ui.employee.add.EmployeeAddActivity;

import permissions.dispatcher.PermissionRequest;

public final class PermissionConfirmListener implements MessageDialog.OnListener {
    private final PermissionRequest request;

    public PermissionConfirmListener(PermissionRequest permissionRequest) {
        this.request = permissionRequest;
    }

    @Override
    public final void onConfirm(BaseDialog baseDialog) {
        EmployeeAddActivity.proceedCameraRationale(this.request, baseDialog);
    }
}
