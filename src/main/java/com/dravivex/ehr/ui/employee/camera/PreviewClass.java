/*
 * SurfaceView that shows a live preview for a Camera supplied by the caller, registering itself
 * for its own surface callbacks. The surface is fixed to the screen's pixel size and keeps the
 * screen on. Preview starts when the surface is created and is stopped and restarted on every size
 * or format change. Nothing happens when the surface is destroyed. Each callback skips its camera
 * calls when the camera is null.
 */
package com.dravivex.ehr.ui.employee.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class PreviewClass extends SurfaceView implements SurfaceHolder.Callback {
    public final SurfaceHolder holder;
    public final Camera        camera;

    public PreviewClass(Context context, Camera camera) {
        super(context);
        this.camera = camera;

        holder = getHolder();
        holder.addCallback(this);
        // Buffer size is the full display in pixels, independent of the view's laid-out size.
        holder.setFixedSize(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        holder.setKeepScreenOn(true);

        // Push buffers is the legacy surface type that older Android versions require for camera
        // preview.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (camera != null) {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Until a surface exists there is nothing to attach the preview to.
        if (holder.getSurface() == null) {
            return;
        }
        //停止预览并重新连接到新的 surface
        Log.d("surfaceChanged", "surfaceChanged:");
        if (null == camera) return;
        // Preview is stopped before setPreviewDisplay so the camera can be re-pointed at the
        // changed surface and then restarted.
        camera.stopPreview();
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
