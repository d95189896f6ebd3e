/*
 * Go button handler; it first dismisses the ad detail dialog and then routes the banner's link
 * through UrlRouter with the ad view's context.
 */
package com.dravivex.ehr.ui.home;

import android.view.View;

import app.util3.UrlRouter;

/**
 * Desc : 跳转广告链接点击事件
 */
public class GoClickListener implements View.OnClickListener {
    public final BannerClickListener bannerListener;

    public GoClickListener(BannerClickListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    @Override
    public void onClick(View v) {
        bannerListener.adView.dialog.dismiss();
        UrlRouter.goUrl(bannerListener.adView.context, bannerListener.adView.banner.getLink());
    }
}
