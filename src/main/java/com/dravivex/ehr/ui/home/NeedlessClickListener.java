/*
 * Handler for the not-needed button. It builds a confirmation prompt whose positive button keeps
 * the card through KeepViewingListener and whose negative button closes it through
 * CloseConfirmListener.
 */
package com.dravivex.ehr.ui.home;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Desc : 不需要广告点击事件
 */
public class NeedlessClickListener implements View.OnClickListener {
    public final BannerClickListener bannerListener;

    public NeedlessClickListener(BannerClickListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    @Override
    public void onClick(View v) {
        Dialog noneDialog = new AlertDialog.Builder(bannerListener.adView.activity)
                .setTitle("是否需要关闭该卡片？")
                .setMessage("关闭后，该卡片将不会出现在工作台")
                .setPositiveButton("再看看", new KeepViewingListener(this))
                .setNegativeButton("确认关闭", new CloseConfirmListener(this)).create();
        // The prompt is shown only while the hosting activity is not finishing; otherwise it is
        // built and dropped.
        if (!bannerListener.adView.activity.isFinishing()) {
            noneDialog.show();
        }
    }
}
