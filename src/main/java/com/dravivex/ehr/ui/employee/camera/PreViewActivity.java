/*
 * Previews one captured image whose path arrives as "fileUri", choosing a landscape or portrait
 * layout from bgType. The class loads the OpenCV native library, and a blur check on the file
 * shows a warning that names the retake button's corner for each orientation. In landscape mode a
 * loaded bitmap taller than it is wide is rotated and written back over the same file. Confirming
 * closes the capture screen and posts the type and path in a GetCameraImageEvent. Cancel or back
 * deletes the file, and onDestroy evicts the path from the image loader's cache.
 */
package com.dravivex.ehr.ui.employee.camera;

import bitmap.BitmapUtil;

import app.helper.EventBusUtils;
import app.helper.ImageLoader2;
import app.util2.Logger;
import app.helper.BitmapRotator;
import app.util4.HrUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravivex.common.sdk.event.CloseActivityEvent;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.event.GetCameraImageEvent;
import com.dravivex.oldehr.R;

import com.gyf.immersionbar.ImmersionBar;

import image.ImageLoadCallback;

import java.io.File;

public class PreViewActivity extends BaseActivity {
    static {
        // Loaded once when the class initializes, before any OpenCV-backed call such as the blur
        // check can run.
        System.loadLibrary("opencv_java3");
    }

    public static void start(Context context, int type, String msg) {
        Intent starter = new Intent(context, PreViewActivity.class);
        // Without an Activity as context, startActivity needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            // not started from an activity, a new task is needed
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra("bgType", type);
        starter.putExtra("fileUri", msg);
        context.startActivity(starter);
    }

    public ImageView previewImage;
    public View okButton;
    public TextView tipsView;
    public String fileUri;
    public int bgType;

    @Override
    public int getViewRes() {
        // The extras are read here because the layout choice itself depends on bgType; initView
        // then uses both fields.
        bgType = getIntExtra("bgType");
        fileUri = (String) getSerializableExtra("fileUri");
        System.out.println("PreViewActivity--getViewRes.fileUri=" + fileUri);
        if (HrUtils.isHorizontalType(bgType)) {
            return R.layout.activity_pre_view;
        } else {
            return R.layout.activity_pre_portrait_view;
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBarMarginTop(getBarMarginTopViewId())
                .keyboardEnable(keyboardEnable())
                .keyboardMode(keyboardMode())
                .statusBarColor(R.color.black)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .setOnBarListener(this)
                .init();
    }

    @Override
    public void initView() {
        tipsView = (TextView) $T(R.id.tv_blur_tips);
        okButton = $(R.id.btn_ok);
        $(R.id.btn_cancel);
        previewImage = (ImageView) $T(R.id.iv_pre_view);
        // Times the blur check alone; the difference is printed just below.
        long begin = System.currentTimeMillis();
        if (HrUtils.isBlurByOpenCV(fileUri)) {
            if (HrUtils.isHorizontalType(bgType)) {
                tipsView.setText("检测到当前图片较为模糊，不建议提交.\n点击右上角X按钮可重新拍照");
            } else {
                tipsView.setText("检测到当前图片较为模糊，不建议提交.\n点击右下角X按钮可重新拍照");
            }
        }
        long end2 = System.currentTimeMillis();
        System.out.println("PreViewActivity--initView.时间间隔2-1：" + (end2 - begin));
        if (HrUtils.isHorizontalType(bgType)) {
            ImageLoader2.loadImageUri(fileUri, previewImage, new ImageLoadCallback() {
                @Override
                public void onPrepareLoad() {

                }

                @Override
                public void onFailed() {

                }

                @Override
                public void onSuccess(Bitmap resultBitmap) {
                    int width = resultBitmap.getWidth();
                    int height = resultBitmap.getHeight();
                    boolean isEdit = false;
                    Logger.log("PreViewActivity--IdProcessMode2..width=" + width + ", height=" + height);
                    // For example, a 3000 by 4000 bitmap becomes 4000 by 3000, is shown and saved
                    // as JPEG at quality 100. A bitmap already wider than tall is left as loaded,
                    // and the file is not rewritten.
                    if (height > width) {
                        resultBitmap = BitmapRotator.rotateToDegrees(resultBitmap, -90.0f);
                        previewImage.setImageBitmap(resultBitmap);
                        isEdit = true;
                    }

                    if (isEdit) {
                        BitmapUtil.saveBitmap2file(resultBitmap, new File(fileUri), Bitmap.CompressFormat.JPEG, 100);
                    }
                }
            });
        } else {
            // Portrait backgrounds lock the screen to portrait before the image loads.
            if (context.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            ImageLoader2.loadImageUri(fileUri, previewImage);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ok) {

            // Closes the capture screen by its class name before handing over the image type and
            // path.
            EventBusUtils.sendEvent(new CloseActivityEvent(CameraCaptureActivity.class.getName()));
            EventBusUtils.sendEvent(new GetCameraImageEvent(bgType, fileUri));
            finish();
        } else if (id == R.id.btn_cancel) {
            //删除拍照生成的图片
            HrUtils.deleteTempFile(fileUri);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Drops the cached image for this path, including one cached before a rotated rewrite.
        ImageLoader2.removeCache(fileUri);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        //删除拍照生成的图片
        HrUtils.deleteTempFile(fileUri);
        super.onBackPressed();
    }
}
