/*
 * Plays one video on its own screen: start passes the URL, cover and title as intent extras, and
 * the activity reads them lazily in initView. initView checks the URL, tints the close icon white,
 * sets up the EhrJzvdStdView and starts playback at once with the fullscreen button disabled. The
 * lifecycle methods rewrite the Jzvd static orientation fields, which every player in the process
 * shares, and hand pause and resume to Jzvd. Back presses go to Jzvd first.
 */
package com.dravivex.ehr.module.mpublic.mvp.ui.video

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import cn.jzvd.Jzvd
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravivex.common.sdk.base.BaseEhrActivity
import com.dravivex.ehr.module.mpublic.R
import com.dravivex.ehr.module.mpublic.mvp.ui.video.view.EhrJzvdStdView
import com.gyf.immersionbar.ImmersionBar
import media.VideoMediaPlayer
import toast.ToastUtils
import com.dravivex.common.sdk.R as CommonR

/**
 * 视频播放
 */
@Route(path = "/public/EhrVideoPlayerActivity")
class EhrVideoPlayerActivity : BaseEhrActivity() {


    companion object {

        /**
         * @param videoUrl      视频地址
         * @param thumbImageUrl 封面图片地址
         */
        fun start(context: Context, videoUrl: String, thumbImageUrl: String, title: String = "") {
            // The title defaults to an empty string, so the "title" extra is always present even
            // when no title is given.
            val intent = Intent(context, EhrVideoPlayerActivity::class.java)
            intent.putExtra("videoUrl", videoUrl)
            intent.putExtra("imgUrl", thumbImageUrl)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }

    }

    /**
     * Each extra is read on first access and is null if the launching intent did not carry it.
     */
    private val videoUrl: String? by lazy { intent.getStringExtra("videoUrl") }
    private val thumbImageUrl: String? by lazy { intent.getStringExtra("imgUrl") }
    private val title: String? by lazy { intent.getStringExtra("title") }

    /**
     * Gives a black status bar with light icons. This runs again through the player's cancel
     * callback to restore the bar.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            titleBarMarginTop(android.R.id.content)
            keyboardEnable(keyboardEnable())
            keyboardMode(keyboardMode())
            statusBarColor(CommonR.color.c000000)
            statusBarDarkFont(false, 0.2F)
            setOnBarListener(this@EhrVideoPlayerActivity::onBarChange)
            init()
        }.init()
    }

    override fun layout(): Any = R.layout.pub_activity_ehr_video_player

    override fun initView(savedInstanceState: Bundle?) {
        // A null or empty URL shows a toast and returns. The activity stays open, but the player
        // is never set up and the close button gets no listener.
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtils.show(R.string.sdk_parameter_exception)
            return
        }
        val mIvClose = findViewById<ImageView>(R.id.pubClose)
        val drawable = ContextCompat.getDrawable(this, R.drawable.icon_close)
        //需要调用一下 mutate() 将 Drawable 设置为单独不共享的
        val mDrawable = drawable!!.mutate()
        mDrawable.setColorFilter(ContextCompat.getColor(this, R.color.cFFFFFF), PorterDuff.Mode.SRC_ATOP)
        mIvClose.setImageDrawable(mDrawable)
        val ehrjzvdStd = findViewById<EhrJzvdStdView>(R.id.pubJzvdStd)
        // A null title becomes an empty string, so the player always receives a non-null title.
        ehrjzvdStd.setUp(videoUrl, title ?: "", 0, VideoMediaPlayer::class.java)
        findViewById<ImageView>(R.id.pubClose).setOnClickListener { finish() }
        findViewById<EhrJzvdStdView>(R.id.pubJzvdStd).also {
            // Runs only when the view invokes this callback; it reapplies the immersion bar
            // settings.
            it.onCancelClickListener = {
                initImmersionBar()
            }
        }
        // Both are set to portrait before playback is triggered; onResume sets the same values,
        // while onPause changes FULLSCREEN_ORIENTATION.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Clicks the start button in code, so playback begins as soon as the view is set up. This
        // happens after both orientation fields are set to portrait.
        findViewById<EhrJzvdStdView>(R.id.pubJzvdStd).startButton.performClick()
        // Hiding and disabling the button stops the user from entering fullscreen by hand.
        findViewById<EhrJzvdStdView>(R.id.pubJzvdStd).fullscreenButton.apply {
            visibility = View.INVISIBLE
            isEnabled = false
        }
    }

    override fun onBackPressed() {
        //Jzvd禁用返回键,重写返回键，调用Jzvd.backPress()
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
                // Only here is FULLSCREEN_ORIENTATION set to sensor landscape; onResume puts it back to portrait.
                Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        Jzvd.clearSavedProgress(this, null)
        //Jzvd储存状态的
        Jzvd.goOnPlayOnPause()
    }

    /**
     * Puts both orientations back to portrait before resuming, undoing the landscape value that
     * onPause set.
     */
    override fun onResume() {
        super.onResume()
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        //Jzvd储存状态的
        Jzvd.goOnPlayOnResume()
    }

}
