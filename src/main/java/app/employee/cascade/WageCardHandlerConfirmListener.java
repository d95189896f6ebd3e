/*
 * Relays a message dialog's confirm to a WageCardConfirmHandler, letting that handler's onConfirm
 * act as the dialog's listener.
 */
package app.employee.cascade;

import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.ehr.ui.employee.detail.edit.WageCardActivity;

public final class WageCardHandlerConfirmListener implements MessageDialog.OnListener {
    private final WageCardActivity.WageCardConfirmHandler handler;

    public WageCardHandlerConfirmListener(WageCardActivity.WageCardConfirmHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onConfirm(BaseDialog baseDialog) {
        // Passes the dialog through unchanged; no other work happens here.
        this.handler.onConfirm(baseDialog);
    }
}
