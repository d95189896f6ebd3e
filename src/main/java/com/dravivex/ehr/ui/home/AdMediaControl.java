/*
 * Playback control for the ad video's first MediaController; its only action is hiding the
 * thumbnail when the controller calls start, and every other call keeps the empty inherited
 * behaviour.
 */
package com.dravivex.ehr.ui.home;

import android.view.View;
import android.widget.ImageView;

/**
 * Desc : 视频开始播放时隐藏缩略图
 */
public class AdMediaControl extends PartADView.EmptyMediaControl {
    public final ImageView thumbnail;
    public final PartADView adView;

    public AdMediaControl(PartADView adView, ImageView thumbnail) {
        // EmptyMediaControl is an inner class of PartADView, so it must be created bound to an
        // enclosing instance.
        adView.super();
        this.adView = adView;
        this.thumbnail = thumbnail;
    }

    @Override
    public void start() {
        thumbnail.setVisibility(View.GONE);
    }
}
