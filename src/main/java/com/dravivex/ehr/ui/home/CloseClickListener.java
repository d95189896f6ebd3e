/*
 * Close button handler in the ad detail dialog; it dismisses whatever dialog the shared
 * PartADView.dialog field holds at click time.
 */
package com.dravivex.ehr.ui.home;

import android.view.View;

/**
 * Desc : 关闭按钮点击事件
 */
public class CloseClickListener implements View.OnClickListener {
    public final BannerClickListener bannerListener;

    public CloseClickListener(BannerClickListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    @Override
    public void onClick(View v) {
        bannerListener.adView.dialog.dismiss();
    }
}
