package com.dravivex.ehr.ui.employee.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.FrameLayout;

import com.dravivex.common.sdk.event.CloseActivityEvent;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.oldehr.R;

import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.util3.AppFileStorage;

/**
 * Takes a photo of a document with the camera. The type given to start says which document or
 * side it is (see HrUtils.isHorizontalType). The shot is saved to a file and shown by
 * PreViewActivity, which on confirmation sends it on as a GetCameraImageEvent with that type and
 * closes this screen with a CloseActivityEvent.
 */
public class CameraCaptureActivity extends BaseActivity {

    public static void start(Context context, int type) {
        Intent starter = new Intent(context, CameraCaptureActivity.class);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    public Camera camera;
    public int type;
    public View captureButton;

    @Override
    public int getViewRes() {
        return R.layout.activity_camera_capture;
    }

    @Override
    public void initView() {
        type = getIntExtra("type");
        captureButton = $(R.id.button_capture);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            showToast("无法打开相机");
            finish();
            return;
        }
        FrameLayout preview = $T(R.id.camera_preview);
        preview.removeAllViews();
        preview.addView(new PreviewClass(this, camera));
        captureButton.setEnabled(true);
    }

    @Override
    public void onPause() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_capture && camera != null) {
            // One shot at a time: the button comes back once the picture is saved.
            captureButton.setEnabled(false);
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera c) {
                    File file = new File(AppFileStorage.getDataCachePath(context, "/camera/")
                            + "capture_" + System.currentTimeMillis() + ".jpg");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(data);
                        PreViewActivity.start(context, type, file.getAbsolutePath());
                    } catch (IOException e) {
                        showToast("照片保存失败，请重试");
                    }
                    captureButton.setEnabled(true);
                    c.startPreview();
                }
            });
        }
    }

    @Subscribe
    public void onEvent(CloseActivityEvent event) {
        if (CameraCaptureActivity.class.getName().equals(event.getName())) {
            finish();
        }
    }
}
