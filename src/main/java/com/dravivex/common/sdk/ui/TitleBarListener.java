/*
 * Title bar callbacks for ChangeHostActivity: a left click finishes the activity passed to the
 * constructor, and title or right clicks do nothing.
 */
package com.dravivex.common.sdk.ui;

import android.view.View;

import com.dravivex.titlebar.OnTitleBarListener;

public class TitleBarListener implements OnTitleBarListener {

    public final ChangeHostActivity activity;

    public TitleBarListener(ChangeHostActivity changeHostActivity) {
        activity = changeHostActivity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }
}
