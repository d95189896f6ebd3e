/*
 * Opens the ad detail dialog when the banner image is tapped. It builds an AlertDialog and stores
 * it in the shared PartADView.dialog field, inflates the detail layout, and loads the big image
 * behind a loading indicator that BigImageLoadCallback later ends. It wires the close, go and
 * not-needed buttons to listeners that reach the dialog and banner back through this object. For
 * video banners it hands playback to PartADView.
 */
package com.dravivex.ehr.ui.home;

import app.helper.CommonUtil;
import app.helper.ImageLoader2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.oldehr.R;

/**
 * Desc : 广告栏点击事件
 */
public class BannerClickListener implements View.OnClickListener {
    public final PartADView adView;

    public BannerClickListener(PartADView partADView) {
        this.adView = partADView;
    }

    @Override
    public void onClick(View v) {
        // A new dialog replaces the shared field on every tap, and the button listeners read that
        // field when they are clicked.
        adView.dialog = new AlertDialog.Builder(adView.activity, R.style.dialog_banner).create();
        if (!adView.activity.isFinishing()) {
            adView.dialog.show();
        }
        // The window is read after show; if the activity was finishing, the dialog is never shown,
        // and a null window stops setup here.
        Window window = adView.dialog.getWindow();
        if (window == null) {
            return;
        }
        View contentView = LayoutInflater.from(adView.context).inflate(R.layout.dialog_home_ad_detail, null);
        ImageView ivBig = contentView.findViewById(R.id.iv_ad_big);
        View vClose = contentView.findViewById(R.id.v_close);
        View tvGo = contentView.findViewById(R.id.tv_go);
        View tvNeedless = contentView.findViewById(R.id.tv_needless);
        //加载图片
        String bigImgUrl = adView.banner.getBigImg();
        // An empty URL, or one not starting with "http", falls back to the bundled demo banner
        // instead of a network load.
        if (TextUtils.isEmpty(bigImgUrl) || !bigImgUrl.startsWith("http")) {
            ivBig.setImageResource(R.mipmap.demo_banner);
        } else {
            if (adView.activity instanceof BaseActivity) {
                ((BaseActivity) adView.activity).showLoading();
            }
            ImageLoader2.loadImageUri(bigImgUrl, ivBig, new BigImageLoadCallback(this, ivBig));
        }
        vClose.setOnClickListener(new CloseClickListener(this));
        tvGo.setOnClickListener(new GoClickListener(this));
        if (adView.banner.isVideo()) {
            // videoView must be assigned before playVideo, because setupVideo returns at once when
            // it is null.
            adView.videoView = contentView.findViewById(R.id.vv_ad);
            ImageView ivThumbnail = contentView.findViewById(R.id.iv_thumbnail);
            FrameLayout flVideo = contentView.findViewById(R.id.fl_video_wrapper);
            PartADView.playVideo(adView, adView.dialog, ivThumbnail, flVideo, adView.banner.getVideoUrl());
        }
        tvNeedless.setOnClickListener(new NeedlessClickListener(this));
        // Content is set after show, and then only the width is changed, to 300 dp.
        window.setContentView(contentView);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = CommonUtil.dp2Px(adView.context, 300);
        window.setAttributes(lp);
    }
}
