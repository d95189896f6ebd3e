/*
 * Confirm button of the camera rationale dialog. It passes the pending permission request and the
 * dialog to CropActivity.proceedCameraRequest.
 */
package permission;

import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.ehr.ui.employee.detail.header.CropActivity;

public final class CameraRationaleListener implements MessageDialog.OnListener {
  private final permissions.dispatcher.PermissionRequest callback;

  public CameraRationaleListener(permissions.dispatcher.PermissionRequest callback) {
    this.callback = callback;
  }

  @Override
  public final void onConfirm(BaseDialog dialog) {
    CropActivity.proceedCameraRequest(callback, dialog);
  }
}
