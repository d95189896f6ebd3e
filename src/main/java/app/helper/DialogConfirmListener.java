/*
 * Adapts a MessageDialog confirm click to DialogConfirmHandler.handleConfirm, passing the Context
 * captured at construction together with the dialog that was confirmed.
 */
package app.helper;

import android.content.Context;

import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;

public final class DialogConfirmListener implements MessageDialog.OnListener {

    private final Context context;

    public DialogConfirmListener(Context context){
        this.context = context;
    }

    @Override
    public final void onConfirm( BaseDialog baseDialog ) {
        DialogConfirmHandler.handleConfirm(this.context, baseDialog);
    }
}
