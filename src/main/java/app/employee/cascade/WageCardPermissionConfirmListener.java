/*
 * Keeps a pending permission request for a message dialog. On confirm it passes the request and
 * the dialog to WageCardActivity's static proceedPermission.
 */
package app.employee.cascade;

import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.ehr.ui.employee.detail.edit.WageCardActivity;

import permissions.dispatcher.PermissionRequest;

public final class WageCardPermissionConfirmListener implements MessageDialog.OnListener {
    private final PermissionRequest permissionRequest;

    public WageCardPermissionConfirmListener(PermissionRequest permissionRequest) {
        this.permissionRequest = permissionRequest;
    }

    @Override
    public final void onConfirm(BaseDialog baseDialog) {
        // The call is static, so only the request object is kept, not the activity.
        WageCardActivity.proceedPermission(this.permissionRequest, baseDialog);
    }
}
