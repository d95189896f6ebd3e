/*
 * Negative-button handler of the close-card prompt. It records the banner id as closed, dismisses
 * the detail dialog if it is still showing, and then broadcasts a refresh event about the closed
 * ad card.
 */
package com.dravivex.ehr.ui.home;

import android.content.DialogInterface;

import com.dravivex.common.sdk.event.RefreshEvent;

import app.helper.EventBusUtils;
import app.util4.EhrUtils;

/**
 * Desc : 确认关闭广告卡片
 */
public class CloseConfirmListener implements DialogInterface.OnClickListener {
    public final NeedlessClickListener needlessListener;

    public CloseConfirmListener(NeedlessClickListener needlessListener) {
        this.needlessListener = needlessListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The id is saved before the event is sent, so anything reacting to the event can already
        // read it.
        EhrUtils.saveCloseAdId(needlessListener.bannerListener.adView.banner.getBannerId());
        if (needlessListener.bannerListener.adView.dialog.isShowing()) {
            needlessListener.bannerListener.adView.dialog.dismiss();
        }
        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_CLOSE_AD_CARD_SUCCESS));
    }
}
