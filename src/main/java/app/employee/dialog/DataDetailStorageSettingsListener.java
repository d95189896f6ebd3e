/*
 * Confirm listener that forwards the confirm click, with its dialog, to openAppSettings on the
 * data detail activity given at construction, which it holds strongly.
 */
package app.employee.dialog;

import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.ehr.ui.employee.detail.DataDetailBaseActivity;

public final class DataDetailStorageSettingsListener implements MessageDialog.OnListener {
    private final DataDetailBaseActivity activity;

    public DataDetailStorageSettingsListener(DataDetailBaseActivity dataDetailBaseActivity) {
        this.activity = dataDetailBaseActivity;
    }

    @Override
    public final void onConfirm(BaseDialog dialog) {
        this.activity.openAppSettings(dialog);
    }
}
