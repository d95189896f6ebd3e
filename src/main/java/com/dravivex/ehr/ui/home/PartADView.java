/*
 * Home-screen ad card that shows a banner image; a tap lets the helper listener classes open a
 * detail dialog that may play the banner's video. Shared state lives in public fields (banner,
 * activity, dialog, videoView) that those classes read and write. For that reason setData must run
 * before any tap, and BannerClickListener must assign videoView before playVideo. During playback,
 * vertical swipes along the left or right 50 dp edge of the video change window brightness or
 * music volume. An EventBus subscriber stops and resumes the video around the main activity's
 * pause and resume.
 */
package com.dravivex.ehr.ui.home;

import app.helper.CommonUtil;
import app.helper.ImageLoader2;
import app.util2.Logger;
import app.util4.EhrUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.entity.BannerDetail;
import com.dravivex.oldehr.R;

import org.greenrobot.eventbus.Subscribe;

/**
 * Desc : 广告
 */
public class PartADView extends FrameLayout {

    /**
     * Banner image found in initView; it becomes clickable only after setData with a non-null
     * banner.
     */
    public ImageView adImage;

    /**
     * Set in initView; it stays null when the view is built in edit mode.
     */
    public Context context;
    /**
     * Banner shown by this card; when it is null, no click listener is attached.
     */
    public BannerDetail banner;
    /**
     * Detail dialog, created anew by BannerClickListener on each tap and read by the other
     * listeners.
     */
    public AlertDialog dialog;
    /**
     * Host activity used for dialogs, window brightness, the media controllers and the gesture
     * detector.
     */
    public FragmentActivity activity;
    /**
     * Video view inside the current detail dialog; BannerClickListener assigns it only for video
     * banners.
     */
    public VideoView videoView;
    public GestureDetector gestureDetector;
    /**
     * Playback position saved on pause; 0 means there is nothing to restore on resume.
     */
    public int savedPosition;
    /**
     * Fetched lazily on the first volume change and reused after that.
     */
    public AudioManager audioManager;

    public PartADView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Static entry point that lets other classes start the private video setup.
     */
    public static void playVideo(PartADView adView, AlertDialog aDialog, ImageView thumbnail, FrameLayout flVideo, String videoUrl) {
        adView.setupVideo(aDialog, thumbnail, flVideo, videoUrl);
    }

    /**
     * onDown must return true, or GestureDetector ignores the rest of the gesture and onScroll
     * never fires.
     */
    private GestureDetector.OnGestureListener getGestureListener() {
        return new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

                // Example: for a video from x 0 to x 300 dp, the brightness strip is 0 to 50 dp
                // and the volume strip is 250 to 300 dp; touches in the middle change nothing.
                int videoLeft = videoView.getLeft();
                int videoRight = videoView.getRight();
                int edge = CommonUtil.dp2Px(context, 50);
                // distanceY is the previous y minus the current y, so a positive value means the
                // finger moved up. Up raises brightness by 20/255 and volume by one step; down
                // lowers both.
                if (distanceY > 0) {
                    if (e2.getX() > videoLeft && e2.getX() < videoLeft + edge) {
                        //横坐标位于左侧边缘区域，则调节亮度
                        adjustBrightness(PartADView.this, 20);
                    }
                    if (e2.getX() > videoRight - edge && e2.getX() < videoRight) {
                        //横坐标位于右侧边缘区域，则调节音量
                        adjustVolume(PartADView.this, true);
                    }
                } else {
                    if (e2.getX() > videoLeft && e2.getX() < videoLeft + edge) {
                        //横坐标位于左侧边缘区域，则调节亮度
                        adjustBrightness(PartADView.this, -20);
                    }
                    if (e2.getX() > videoRight - edge && e2.getX() < videoRight) {
                        //横坐标位于右侧边缘区域，则调节音量
                        adjustVolume(PartADView.this, false);
                    }
                }
                return true;
            }
        };
    }

    /**
     * The delta is in 0–255 units, so it is scaled into the 0–1 screenBrightness range and clamped
     * to 0.2–1. Example: from 0.5, +20 gives about 0.578. From the window default of -1 (follow
     * system), the first step gives about -0.92 and is clamped to 0.2. Only this activity's window
     * changes.
     */
    private void setScreenBrightness(float delBrightness) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.screenBrightness += delBrightness / 255.0f;
        if (layoutParams.screenBrightness > 1) {
            layoutParams.screenBrightness = 1;
        } else if (layoutParams.screenBrightness < 0.2f) {
            layoutParams.screenBrightness = 0.2f;
        }
        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * Moves the music stream one step and shows the system volume UI; it does nothing if no audio
     * service can be obtained.
     */
    private void setVoiceVolume(boolean isUp) {
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioManager == null) {
            return;
        }
        if (isUp) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        } else {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        }
    }

    /**
     * Acts only while a video dialog is showing. On pause it saves the position and stops
     * playback. On resume it restarts playback and seeks back, but only if a position above 0 was
     * saved; it then clears the position, so a later resume does nothing.
     */
    @Subscribe
    public void onEvent(RefreshEvent refreshEvent) {
        if (videoView != null && dialog != null && dialog.isShowing()) {
            if (refreshEvent.getCode() == RefreshEvent.REFRESH_MAINACTIVITY_ONPAUSE) {
                savedPosition = videoView.getCurrentPosition();
                videoView.stopPlayback();
            }
            if (refreshEvent.getCode() == RefreshEvent.REFRESH_MAINACTIVITY_ONRESUME) {
                if (savedPosition > 0) {
                    videoView.start();
                    videoView.seekTo(savedPosition);
                    savedPosition = 0;
                }
            }
        }
    }


    /**
     * Both fields are stored even for a null banner, which the dialog listeners read later. The
     * image and the click listener are only set for a non-null banner.
     */
    public void setData(BannerDetail banner, FragmentActivity activity) {
        this.banner = banner;
        this.activity = activity;
        if (banner == null) {
            return;
        }
        ImageLoader2.loadImageUri(banner.getImg(), adImage);
        adImage.setOnClickListener(new BannerClickListener(this));
    }

    /**
     * Static wrapper that the anonymous gesture listener uses to reach the private brightness
     * setter.
     */
    public static void adjustBrightness(PartADView adView, float delt) {
        adView.setScreenBrightness(delt);
    }

    /**
     * Static wrapper that the anonymous gesture listener uses to reach the private volume setter.
     */
    public static void adjustVolume(PartADView adView, boolean isUp) {
        adView.setVoiceVolume(isUp);
    }


    /**
     * In the layout editor this returns early, leaving context and adImage null; otherwise it
     * inflates view_part_ad into this FrameLayout.
     */
    private void initView(Context context) {
        if (isInEditMode()) {
            return;
        }
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_part_ad, this);
        adImage = view.findViewById(R.id.iv_ad);
    }

    /**
     * Dismiss and cancel both stop playback, so the video does not keep running after the dialog
     * goes away. The first controller is backed by AdMediaControl, which only hides the thumbnail
     * on start. Once the player reports a video size, a controller backed by the real VideoView
     * replaces it. Touches on the video go to the gesture detector for brightness and volume.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupVideo(AlertDialog aDialog, ImageView thumbnail, FrameLayout flVideo, String videoUrl) {
        //播放视频
        if (videoView == null) {
            return;
        }
        aDialog.setOnDismissListener(new DialogInterface.OnDismissListener() { //弹窗关闭
            @Override
            public void onDismiss(DialogInterface dialog) {
                videoView.stopPlayback();
            }
        });
        aDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                videoView.stopPlayback();
            }
        });
        videoView.setVisibility(View.VISIBLE);
        setupPlayerListeners(thumbnail, flVideo, videoUrl);
        MediaController mc = new MediaController(activity);
        mc.setMediaPlayer(new AdMediaControl(this, thumbnail));
        videoView.setMediaController(mc);

        // Playback uses the URL that the EhrUtils proxy returns for videoUrl, not the raw address.
        String proxyUrl = EhrUtils.getProxy(activity).getProxyUrl(videoUrl);
        videoView.setVideoPath(proxyUrl);
        videoView.start();
        videoView.requestFocus();
        gestureDetector = new GestureDetector(activity, getGestureListener());
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * The error listener returns true, which marks each error as handled, so VideoView shows no
     * error dialog of its own and does not call the completion listener. Only the server-died and
     * unknown codes are logged.
     */
    private void setupPlayerListeners(ImageView thumbnail, FrameLayout flVideo, String videoUrl) {
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Logger.log("partAdView.videoView MediaPlayer onCompletion");
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
                    Logger.log("partAdView.videoView Media Error,Server Died" + extra);
                } else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
                    Logger.log("partAdView.videoView Media Error,Error Unknown " + extra);
                }
                return true;
            }
        });
        // The thumbnail is also hidden here when the video is prepared, apart from any start call
        // on AdMediaControl.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                thumbnail.setVisibility(View.GONE);
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        // Each size change builds a new controller anchored to the video and
                        // backed by the VideoView itself, so pause and seek act on real playback.
                        MediaController mc = new MediaController(activity);
                        mc.setMediaPlayer(videoView);
                        mc.setAnchorView(videoView);
                        videoView.setMediaController(mc);
                    }
                });
            }
        });
    }

    /**
     * 空实现的播放控制
     */
    public class EmptyMediaControl implements MediaController.MediaPlayerControl {
        /**
         * No-op control: it reports zero duration, position, buffer and session, is never playing
         * and allows no pause or seek, so a MediaController using it cannot drive playback.
         */
        @Override
        public void start() {

        }

        @Override
        public void pause() {

        }

        @Override
        public int getDuration() {
            return 0;
        }

        @Override
        public int getCurrentPosition() {
            return 0;
        }

        @Override
        public void seekTo(int pos) {

        }

        @Override
        public boolean isPlaying() {
            return false;
        }

        @Override
        public int getBufferPercentage() {
            return 0;
        }

        @Override
        public boolean canPause() {
            return false;
        }

        @Override
        public boolean canSeekBackward() {
            return false;
        }

        @Override
        public boolean canSeekForward() {
            return false;
        }

        @Override
        public int getAudioSessionId() {
            return 0;
        }
    }
}
