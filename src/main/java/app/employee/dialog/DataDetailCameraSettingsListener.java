/*
 * Confirm listener that sends the confirm click, with its dialog, to openAppSettingsFromCamera on
 * the data detail activity it was built with. It holds that activity by a strong reference.
 */
package app.employee.dialog;

import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.ehr.ui.employee.detail.DataDetailBaseActivity;

public final class DataDetailCameraSettingsListener implements MessageDialog.OnListener {
    private final DataDetailBaseActivity activity;

    public DataDetailCameraSettingsListener(DataDetailBaseActivity dataDetailBaseActivity) {
        this.activity = dataDetailBaseActivity;
    }

    @Override
    public final void onConfirm(BaseDialog dialog) {
        this.activity.openAppSettingsFromCamera(dialog);
    }
}
