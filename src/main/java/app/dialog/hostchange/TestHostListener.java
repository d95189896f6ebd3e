package app.dialog.hostchange;

import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.common.sdk.ui.ChangeHostActivity;

/**
 * Dialog listener whose confirm action forwards the dialog to
 * ChangeHostActivity.onTestHostSwitched. One shared stateless instance.
 */
public final class TestHostListener implements MessageDialog.OnListener {
    public static final TestHostListener INSTANCE = new TestHostListener();
    private TestHostListener() {}
    @Override public final void onConfirm(BaseDialog dialog) { ChangeHostActivity.onTestHostSwitched(dialog); }
}
