/*
 * Handles the negative button of the company-switch dialog by closing the dialog.
 */
package com.dravivex.ehr.ui.home.message;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public final SessionItemClickListener listener;

    public CancelClickListener( SessionItemClickListener itemClickListener ) {
        this.listener = itemClickListener;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        // The click only dismisses the dialog, so no company switch happens and no detail screen
        // is started.
        dialog.dismiss();
    }
}
