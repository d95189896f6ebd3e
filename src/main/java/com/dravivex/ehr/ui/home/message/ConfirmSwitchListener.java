/*
 * Handles the positive button of the company-switch dialog by passing the clicked session and its
 * adapter's fragment to SessionListFragment.switchCompanyFor.
 */
package com.dravivex.ehr.ui.home.message;

import android.content.DialogInterface;

/**
 * 确认切换监听器
 */
public class ConfirmSwitchListener implements DialogInterface.OnClickListener {
    public final SessionItemClickListener listener;

    /**
     * The item listener is kept so that the session and fragment can be read when the button is
     * clicked.
     */
    public ConfirmSwitchListener( SessionItemClickListener sessionItemClickListener ) {
        listener = sessionItemClickListener;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        SessionListFragment.switchCompanyFor(listener.adapter.fragment,listener.session);
    }
}
