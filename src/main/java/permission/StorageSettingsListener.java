/*
 * Confirm button of a storage permission dialog. It hands the dialog to the activity's
 * openAppSettingsFromStorage and holds a reference to the CropActivity while it lives.
 */
package permission;

import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.ehr.ui.employee.detail.header.CropActivity;

public final class StorageSettingsListener implements MessageDialog.OnListener {
    private final CropActivity activity;

    public StorageSettingsListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(BaseDialog dialog) {
        activity.openAppSettingsFromStorage(dialog);
    }
}
