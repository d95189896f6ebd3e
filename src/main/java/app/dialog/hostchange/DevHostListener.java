package app.dialog.hostchange;

import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.common.sdk.ui.ChangeHostActivity;

/**
 * Dialog listener whose confirm action forwards the dialog to ChangeHostActivity.onDevHostSwitched.
 * One shared stateless instance.
 */
public final class DevHostListener implements MessageDialog.OnListener {
    public static final DevHostListener INSTANCE = new DevHostListener();
    private DevHostListener() {}
    @Override public final void onConfirm(BaseDialog dialog) { ChangeHostActivity.onDevHostSwitched(dialog); }
}
