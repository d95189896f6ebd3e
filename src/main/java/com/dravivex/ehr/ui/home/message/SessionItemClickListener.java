/*
 * Opens a message session when its list item is clicked. If the session names a company other than
 * the full name from AppUtils.getCompanyInfo, a dialog is shown first. Its buttons are
 * ConfirmSwitchListener and CancelClickListener, and both receive this listener so they can reach
 * the session and fragment. Otherwise SessionListDetailActivity starts directly with the session's
 * id, company and title.
 */
package com.dravivex.ehr.ui.home.message;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.dravivex.ehr.entity.Session;

import app.util3.AppUtils;

/**
 * 会话条目点击监听器
 */
public class SessionItemClickListener implements View.OnClickListener {

    public final SessionListFragment.SessionAdapter adapter;
    public final Session session;

    public SessionItemClickListener( SessionListFragment.SessionAdapter sessionAdapter, Session session ) {
        this.adapter = sessionAdapter;
        this.session = session;
    }

    @Override
    public void onClick( View v ) {
        // An empty company name counts as a match, so such a session opens without asking to
        // switch.
        if ( !TextUtils.isEmpty(session.getCompanyName()) && !AppUtils.getCompanyInfo().getFullname().equals(session.getCompanyName())) {
            AlertDialog dialog = new AlertDialog.Builder(adapter.fragment.mActivity)
                    .setMessage("查看该消息需要切换至" + session.getCompanyName())
                    .setPositiveButton("立即切换", new ConfirmSwitchListener(this))
                    .setNegativeButton("取消", new CancelClickListener(this)).create();
            // If the activity is finishing, the dialog is not shown and the click has no effect.
            if (!adapter.fragment.mActivity.isFinishing()) {
                dialog.show();
            }
        } else {
            SessionListDetailActivity.startThis(session.getId(), session.getCompanyName(), session.getTitle(), adapter.fragment.mActivity);
        }
    }
}
