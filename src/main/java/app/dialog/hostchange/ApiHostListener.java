/*
 * One shared instance and a private constructor mean no other copies can be made; since it has no
 * fields, that instance can serve any number of dialogs.
 */
package app.dialog.hostchange;

import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.common.sdk.ui.ChangeHostActivity;

/**
 * Dialog listener whose confirm action forwards the dialog to ChangeHostActivity.onApiHostSwitched.
 */
public final class ApiHostListener implements MessageDialog.OnListener {
    public static final ApiHostListener INSTANCE = new ApiHostListener();
    private ApiHostListener() {}
    @Override public final void onConfirm(BaseDialog dialog) { ChangeHostActivity.onApiHostSwitched(dialog); }
}
