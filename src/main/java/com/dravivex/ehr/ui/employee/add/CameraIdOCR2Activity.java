/*
 * Runs an ID card scan screen on top of the OCR capture base class: a launcher sets one of two
 * mode extras, init reads them, and initView binds the views before handing off to the base. When
 * the base reports through a(boolean) that the engine is ready, either the tips panel or a 1.2
 * second demo fade is shown, and handleDecode acts on results only once the fade has ended and set
 * decodeReady. Matching results are kept in n. sendResult then either posts them as an event and
 * closes, or opens a confirmation screen and sets resultPending so that onResume resets the scan
 * state on return.
 */
package com.dravivex.ehr.ui.employee.add;

import app.employee.add.IdCardUploader;
import app.helper.CommonUtil;
import app.helper.EventBusUtils;
import app.util2.Logger;
import app.util4.AppUtils;
import app.util4.CacheManager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravivex.common.sdk.event.CloseActivityEvent;
import com.dravivex.ehr.event.OcrResultEvent;
import com.dravivex.ehr.ui.employee.camera.CaptureFocuseView;
import com.dravivex.oldehr.R;

import dalravex.exocrengine.EXIDCardResult;
import dalravex.idcard.BaseIdOcrCaptureActivity;
import dalravex.idcard.SimplePreviewBorderView;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

import camera.CameraManager;

public class CameraIdOCR2Activity extends BaseIdOcrCaptureActivity {
    /**
     * Starts false and is set only in the demo fade's end listener, so handleDecode ignores every
     * result until the demo has played.
     */
    public boolean decodeReady; //允许识别

    public SurfaceView surfaceView;
    public TextView closeTips;

    /**
     * Read from the intent in init. When set, handleDecode sends the first matching result
     * straight to sendResult, and sendResult posts it as an event instead of opening the
     * confirmation screen.
     */
    public boolean isSimple;   //选填姓名运行此功能

    /**
     * Read from the intent in init. It only changes sendResult's target to an event and finish;
     * the two-result path in handleDecode still runs.
     */
    public boolean isAddEmp;//手动新增员工运行此功能

    /**
     * Set just before the confirmation screen opens so that onResume resets the scan once, on the
     * way back.
     */
    public boolean resultPending;  //识别结果正在等待处理

    public CaptureFocuseView focusView;
    public ImageView captureButton;

    public SimplePreviewBorderView borderView;
    public TextView lightText;
    public TextView lowLightTips;
    public TextView oppositeTips;
    public ImageView demoImage;
    public RelativeLayout tipsLayout;
    public ImageView idImage;
    public ImageView validityImage;

    /**
     * Starts with neither mode extra, so both flags read false and a finished scan goes to the
     * confirmation screen. The context is cast to Activity to hide the keyboard, so a non-Activity
     * context throws ClassCastException.
     */
    public static void start(Context context) {
        Intent intent = AppUtils.getGeneralIntent(context, CameraIdOCR2Activity.class);
        CommonUtil.hideKb((Activity) context);
        context.startActivity(intent);
    }


    /**
     * 选填姓名的方式调用
     */
    public static void startSimple(Context context) {
        Intent intent = AppUtils.getGeneralIntent(context, CameraIdOCR2Activity.class);
        intent.putExtra("isSimple", true);
        CommonUtil.hideKb((Activity) context);
        context.startActivity(intent);
    }

    public static void startAddEmp(Context context) {
        Intent intent = AppUtils.getGeneralIntent(context, CameraIdOCR2Activity.class);
        intent.putExtra("isAddEmp", true);
        CommonUtil.hideKb((Activity) context);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        isSimple= getBooleanExtra("isSimple");
        isAddEmp =getBooleanExtra("isAddEmp");
    }

    @Override
    public void initView() {
        borderView = $T(R.id.borderview);
        lightText = $T(R.id.tv_openlight);
        lowLightTips = $T(R.id.tv_low_light_tips);
        oppositeTips = $T(R.id.tv_opposite_tips);
        demoImage = $T(R.id.iv_id_card_demo);
        tipsLayout = $T(R.id.rl_tips);
        idImage = $T(R.id.img_id);
        validityImage = $T(R.id.img_validity);

        focusView = $T(R.id.viewFocuse);
        captureButton = $(R.id.bnCapture);
        surfaceView = $(R.id.surfaceview);
        closeTips = $(R.id.tv_close_tips);
        $(R.id.ll_light);
        $(R.id.iv_qa);
        oppositeTips.setText("检测到身份证背面，请将正面朝上");
        // Called after every field is bound, so any call the base class makes to a() gets the
        // bound surfaceView rather than null.
        super.initView();
    }

    @Override
    public SurfaceView a() {
        return surfaceView;
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_idocr_camera2;
    }

    @Override
    public void drawViewfinder() {
        // Hides the focus frame; a tap on the preview in onClick brings it back.
        focusView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void a(boolean b) {
        // true shows the tips or the demo; false shows a toast and closes the screen.
        if (b) {
            //准备就绪
            showOcrTips();
        } else {
            //识别初始化失败
            showInitError();
        }
    }

    @Override
    public void handleDecode(EXIDCardResult result) {
        if (decodeReady && result != null) {
            Logger.log("handleDecode--result=" + result.toString());

            // A result matches when its b is 1 while j is set, or 2 while j is clear. For example,
            // b == 2 with j set falls to the else branch, which shows the opposite-side tip and
            // asks for another decode.
            if ((result.b == 1 && j) || (result.b == 2 && !j)) {
                //识别匹配
                k = false;
                d();
                // With j set and not simple, the first match is kept in n, j is cleared, the
                // border gets setIsFace(false) and a decode_failed message to f asks for another
                // frame. A second match is therefore needed before sendResult.
                if (j && !isSimple) {
                    n = result;
                    j = false;
                    borderView.setIsFace(false);
                    Message message = Message.obtain(f, R.id.decode_failed);
                    message.sendToTarget();
                } else {
                    // n is null on a simple-mode first match or after the onResume reset.
                    // Otherwise the new result's i, j, w and v are copied onto the kept one, its l
                    // goes into m and its n goes into o.
                    if (n == null) {
                        n = result;
                    } else {
                        n.i = result.i;
                        n.j = result.j;

                        n.w = result.w;
                        n.v = result.v;

                        n.m = result.l;
                        n.o = result.n;
                    }
                    sendResult();
                }
            } else {
                //正反面错误提示
                if (!k) {
                    if (j) {
                        oppositeTips.setVisibility(View.VISIBLE);
                        oppositeTips.setText("检测到身份证背面，请将正面朝上");
                    } else {
                        oppositeTips.setVisibility(View.VISIBLE);
                        oppositeTips.setText("检测到身份证正面，请将背面朝上");
                    }

                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            // The TimerTask runs on the Timer's own thread, so the view change is
                            // posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    oppositeTips.setVisibility(View.GONE);
                                }
                            });
                            k = false;
                        }
                    };
                    new Timer().schedule(task, 2000);
                    k = true;
                }

                //重新识别
                Message message = Message.obtain(getHandler(), R.id.decode_failed);
                message.sendToTarget();
            }
        }
    }

    //展示Ocr使用提示信息
    private void showOcrTips() {
        // While the stored flag is unset, the tips panel shows and the demo waits for its close
        // control. Once the flag is set, the demo plays at once.
        boolean isShowOcrTips = CacheManager.getInstance().isShowOcrTips();
        if (!isShowOcrTips) {
            tipsLayout.setVisibility(View.VISIBLE);
        } else {
            playDemoAnimation();
        }

    }

    //展示Ocr初始化错误
    private void showInitError() {
        showToast("识别系统初始化失败");
        finish();
    }

    //播放示例动画，1.2秒内淡出
    private void playDemoAnimation() {
        demoImage.setVisibility(View.VISIBLE);
        // ObjectAnimator resolves "Alpha" to setAlpha and fades it from 1.0 to 0.0 over 1200 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(demoImage, "Alpha", 1.0f, 0.0f).setDuration(1200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                demoImage.setVisibility(View.GONE);
                //允许识别
                decodeReady = true;
            }
        });
        animator.start();
    }

    /**
     * 把识别结果发送给表单页面，或跳转到确认页面
     */
    private void sendResult() {
        // Does nothing while no result is kept; the camera is closed only once one exists.
        if (n == null) return;
        CameraManager.get().closeDriver();
        if (isSimple || isAddEmp) {
            EventBusUtils.sendEvent(new OcrResultEvent(n));
            finish();
        } else {
            // resultPending lets onResume restore n, j, k and the border when the user comes back
            // from the confirmation screen.
            resultPending = true;
            IdCardUploader.goConfirm(context, n);
        }


    }


    /*
    视图操作
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_light) {
            // c_3 is read as the current flash state: it selects on or off, the label switches to
            // the opposite action, and the value flips afterwards.
            if (c_3) {
                CameraManager.get().disableFlashlight();
                lightText.setText("打开闪光灯");
            } else {
                //开灯
                CameraManager.get().enableFlashlight();
                lightText.setText("关闭闪光灯");
            }
            c_3 = !c_3;

        } else if (i == R.id.surfaceview) {
            // Shows the focus frame only if drawViewfinder had hidden it, and asks the parent to
            // recompute transparent regions for the SurfaceView.
            if (View.INVISIBLE == focusView.getVisibility()) {
                focusView.setVisibility(View.VISIBLE);
                focusView.getParent().requestTransparentRegion(surfaceView);
            }

        } else if (i == R.id.tv_close_tips) {
            tipsLayout.setVisibility(View.GONE);
            // On the first close the flag is stored and the demo starts. Later closes, such as
            // after iv_qa, only hide the panel.
            if (!CacheManager.getInstance().isShowOcrTips()) {
                CacheManager.getInstance().setShowOcrTips();
                playDemoAnimation();
            }
        } else if (i == R.id.iv_qa) {
            tipsLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 从确认页面返回时，重置识别状态
     */
    @Override
    public void onResume() {
        super.onResume();
        // Clears n and k, sets j and turns the border back with setIsFace(true), so handleDecode
        // again needs matches as it did at the start.
        if (resultPending) {
            n = null;
            j = true;
            resultPending = false;
            k = false;
            borderView.setIsFace(true);
        }
    }

    @Override
    public void onBackPressed() {

        // With the tips panel open, back goes through closeTips.performClick() instead of leaving,
        // so a first-time close still stores the flag and starts the demo.
        if (tipsLayout.getVisibility() == View.VISIBLE) {
            closeTips.performClick();
        } else {
            super.onBackPressed();
        }
    }


    @Subscribe
    public void onEvent(CloseActivityEvent event) {
        // Finishes only when the event names this class; events for other screens are ignored.
        if (CameraIdOCR2Activity.class.getName().equals(event.getName())) {
            this.finish();
        }
    }

}
