/*
 * Positive-button handler of the close-card prompt that does nothing. The prompt closes on its
 * own, and the card and detail dialog stay as they are.
 */
package com.dravivex.ehr.ui.home;

import android.content.DialogInterface;

/**
 * Desc : 继续查看，不关闭广告卡片
 */
public class KeepViewingListener implements DialogInterface.OnClickListener {
    public final NeedlessClickListener needlessListener;

    public KeepViewingListener(NeedlessClickListener needlessListener) {
        this.needlessListener = needlessListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
