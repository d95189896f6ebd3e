/*
 * Callback for loading the dialog's big ad image. Both outcomes end the loading indicator that
 * BannerClickListener started, when the activity is a BaseActivity. Success shows the bitmap;
 * failure closes the whole detail dialog and shows a toast.
 */
package com.dravivex.ehr.ui.home;

import app.util4.AppUtils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dravivex.ehr.base.BaseActivity;

/**
 * Desc : 广告大图加载回调
 */
public class BigImageLoadCallback implements image.ImageLoadCallback {
    public final ImageView bigImage;
    public final BannerClickListener bannerListener;

    public BigImageLoadCallback(BannerClickListener bannerListener, ImageView bigImage) {
        this.bannerListener = bannerListener;
        this.bigImage = bigImage;
    }

    @Override
    public void onPrepareLoad() {

    }

    @Override
    public void onFailed() {
        if (bannerListener.adView.activity instanceof BaseActivity) {
            ((BaseActivity) bannerListener.adView.activity).dismissLoading();
        }
        // The dialog closes on failure instead of staying open with an empty image.
        bannerListener.adView.dialog.dismiss();
        AppUtils.showToast("加载失败");
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        bigImage.setImageBitmap(bitmap);
        if (bannerListener.adView.activity instanceof BaseActivity) {
            ((BaseActivity) bannerListener.adView.activity).dismissLoading();
        }
    }
}
