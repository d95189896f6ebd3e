/*
 * Adapts the JzvdStd player for the video screen. A mobile-data prompt never blocks playback,
 * because playback resumes or starts at once. When the network is down, an error also shows a
 * toast. The title is hidden by setUp and by the return to normal mode, and is shown only in
 * fullscreen. The host activity may set onCancelClickListener.
 */
package com.dravivex.ehr.module.mpublic.mvp.ui.video.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import toast.ToastUtils
import helper.NetworkUtils
import cn.jzvd.JZDataSource

@SuppressLint("ViewConstructor")
class EhrJzvdStdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : JzvdStd(context, attrs) {

    /**
     * 点击取消按钮的点击事件
     */
    var onCancelClickListener: (() -> Unit)? = null

    /**
     * No dialog is shown here: WIFI_TIP_DIALOG_SHOWED is set and playback goes on at once, by clicking startButton when paused
     * and otherwise by starting the video.
     */
    override fun showWifiDialog() {
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true
        // When paused, clicking the start button resumes playback; any other state starts the
        // video again.
        if (state == STATE_PAUSE) {
            startButton.performClick()
        } else {
            startVideo()
        }
    }

    override fun changeUiToError() {
        // The toast appears only when no network is available; the default error UI is applied in
        // every case.
        if (!NetworkUtils.isNetWorkAvailable(context)) {
            ToastUtils.show("网络不给力")
        }
        super.changeUiToError()
    }

    override fun gotoScreenFullscreen() {
        super.gotoScreenFullscreen()
        titleTextView.visibility = VISIBLE
    }

    override fun gotoScreenNormal() {
        super.gotoScreenNormal()
        titleTextView.visibility = INVISIBLE
    }

    override fun setUp(dataSource: JZDataSource?, screen: Int) {
        super.setUp(dataSource, screen)
        // Hides the title after the base setUp, so a newly set-up player starts without a visible
        // title.
        titleTextView.visibility = INVISIBLE
    }
}
