/*
 * Lets the user position a picked image under a fixed selection window, dragging with one finger
 * and pinch-zooming with two, all through the ImageView's matrix. Tapping the title bar's right
 * button copies the selection area out of cropLayout's drawing cache and writes it as a JPEG in
 * the app cache folder. It then uploads it in two steps: first request an upload token and key for
 * the file name, then send the file with them. The resulting URL is broadcast as a refresh event,
 * made the current user's avatar through AvatarSaveCallback, or saved to an employee record,
 * depending on startType and employeeId.
 */
package com.dravivex.ehr.ui.employee.detail.header;

import app.helper.EventBusUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.api.ProgressRequestBody;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.QiniuR;
import com.dravivex.ehr.entity.QiniuTokenHr2R;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.util3.AppFileStorage;
import app.util3.ManagerInit;

public class CropHandlerActivity extends BaseActivity {

    public ImageView imageView;
    public RelativeLayout cropLayout;
    public View selectView;
    public TitleBar titleBar;
    /**
     * Source image path from the "fileUri" extra; it must name a decodable image, because
     * onWindowFocusChanged reads the decoded size without a null check.
     */
    public String filePath;
    public String employeeId;
    /**
     * A value of 1 broadcasts the uploaded URL as a company logo refresh instead of saving it as
     * an avatar.
     */
    public int startType;

    public Bitmap bitmap;
    /**
     * Finger position at the previous drag event; each move translates the matrix by the
     * difference.
     */
    public float lastX, lastY;
    public final int dragMode = 0;
    public final int zoomMode = 1;
    /**
     * Holds dragMode or zoomMode; it starts at 0, so a new screen begins in drag mode.
     */
    public int touchMode;
    /**
     * Finger distance at the previous zoom step; each move scales by the new distance divided by
     * this one, and it resets to 1 when the gesture ends.
     */
    public float lastSpacing = 1;
    /**
     * Pinch centre, fixed at pointer-down and used as the scale pivot for the whole gesture.
     */
    public final PointF midPoint = new PointF();
    /**
     * Record whether a secondary finger and the last finger have been lifted; zoom ends only once
     * both are seen, in either order.
     */
    public boolean pointerUp, actionUp;
    /**
     * Top-left corner of the selection view inside cropLayout, assuming it is centred; set in
     * onWindowFocusChanged and read by cropSelectedArea.
     */
    public int offsetX, offsetY;

    /**
     * Starts the crop screen for a result; setResultAndDelete answers with RESULT_OK, the URL
     * under "fileName" and a message under "msg".
     */
    public static void startThis(Activity context, String filePath, String employeeId, int startType) {
        Intent it = new Intent(context, CropHandlerActivity.class);
        it.putExtra("fileUri", filePath);
        it.putExtra("employeeId", employeeId);
        it.putExtra("startType", startType);
        context.startActivityForResult(it, 0x48);
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_crop_handler;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        titleBar = $T(R.id.crop_handler_title);
        selectView = $T(R.id.crop_handler_select);
        imageView = $T(R.id.crop_handler_img);
        cropLayout = $T(R.id.crop_handler_layout);

        filePath = getIntent().getStringExtra("fileUri");
        employeeId = getStringExtra("employeeId");
        startType = getIntExtra("startType");

        //右上角使用按钮
        titleBar.setRightButton("使用", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 裁剪后的图片Bitmap
                Bitmap resultBitmap = cropSelectedArea();
                //将裁剪后的图片保存在文件中，再上传
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
                String time = sdf.format(new Date());
                // The timestamp has one-second resolution, so each crop gets its own file unless
                // two taps land in the same second, in which case the stream below overwrites the
                // file.
                String fName = "cropTemp_" + time + ".jpeg";
                try {
                    final String CACHE_DIR = "/ehr/cache/";
                    String dir = AppFileStorage.getStoragePath(CACHE_DIR);
                    File dirFile = new File(dir);
                    if (!dirFile.exists())
                        dirFile.mkdirs();
                    File file = new File(dir + File.separator + fName);
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    FileOutputStream stream = new FileOutputStream(file);
                    // JPEG at quality 90 of 100; the stream is closed before the upload so the
                    // file is complete on disk.
                    resultBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                    stream.close();

                    uploadImage(file);
                } catch (Exception e) {
                    // Failures while writing are only logged; no loading indicator is shown yet,
                    // since uploadImage calls showLoading.
                    e.printStackTrace();
                }
            }
        });

        // Every touch on the image goes to onTouchImage, which consumes it.
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onTouchImage(v, event);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Release the decoded bitmap's pixel memory when the screen is destroyed.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Views have their laid-out sizes at this point; this block runs each time the window
        // gains focus, decoding and re-centring the image again.
        if (hasFocus) {
            int width = cropLayout.getWidth();
            int height = cropLayout.getHeight();

            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Decode at a quarter of the width and height, so a 3000x4000 photo becomes 750x1000.
            opts.inSampleSize = 4;
            bitmap = BitmapFactory.decodeFile(filePath, opts);
            int bitmapW = bitmap.getWidth();
            int bitmapH = bitmap.getHeight();
            int selectW = selectView.getWidth();
            int selectH = selectView.getHeight();
            // 缩放图片适应裁剪选择区域（宽或者高和相应裁剪选择区域相等）
            int newWidth, newHeight;
            float scaleToFill;
            // Fit the shorter side to the selection: a 750x1000 bitmap with a 300x300 selection
            // gives scale 0.4 and displays at 300x400. Landscape or square images match the
            // selection height instead.
            if (bitmapW < bitmapH) {
                scaleToFill = (selectW * 1.0f) / (bitmapW * 1.0f);
                newHeight = (int) (bitmapH * scaleToFill);
                newWidth = selectW;
            } else {
                scaleToFill = (selectH * 1.0f) / (bitmapH * 1.0f);
                newWidth = (int) (bitmapW * scaleToFill);
                newHeight = selectH;
            }
            Matrix matrix = new Matrix();
            matrix.postScale(scaleToFill, scaleToFill);
            // 居中显示
            offsetX = (width - selectW) / 2;
            // Selection origin if the selection is centred; a 400x600 layout with a 300x300
            // selection gives (50, 150).
            offsetY = (height - selectH) / 2;
            // Centres the scaled image; in the same example a 300x400 image gives dx 50 and dy
            // 100, so it fully covers the selection box.
            int dx = (width - newWidth) / 2;
            int dy = (height - newHeight) / 2;
            matrix.postTranslate(dx, dy);
            // MATRIX scale type makes the ImageView draw with the matrix set next.
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            imageView.setImageMatrix(matrix);
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Changes the image matrix in place for a drag or a pinch, then invalidates the view;
     * returning true keeps the rest of the gesture coming here.
     */
    public boolean onTouchImage(View view, MotionEvent event) {
        int action = event.getAction() & event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Log.d("CropHandlerActivity", "ACTION_DOWN");
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                Log.d("CropHandlerActivity", "ACTION_POINTER_DOWN");
                // Zoom starts only when the two fingers are more than 10 px apart, which also
                // keeps the first scale ratio from dividing by a tiny distance.
                if (event.getPointerCount() > 1) {
                    lastSpacing = spacing(event);
                    if (lastSpacing > 10f) {
                        pointerUp = false;
                        actionUp = false;
                        touchMode = zoomMode;
                        setMidPoint(midPoint, event);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                Matrix matrix = imageView.getImageMatrix();
                if (touchMode == dragMode) {
                    // Moves the image by the finger's movement since the last event; going from
                    // (100,200) to (110,195) shifts it by (10,-5).
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                } else if (touchMode == zoomMode) {
                    // Once either finger has lifted, moves neither scale nor drag until both lifts
                    // have been seen.
                    if (!pointerUp && !actionUp) {
                        float spacing = spacing(event);
                        // The ratio is taken against the previous event, so scales compound:
                        // fingers 200 px then 220 px apart scale by 1.1 about midPoint.
                        float scale = spacing / lastSpacing;
                        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        lastSpacing = spacing;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                Log.d("CropHandlerActivity", "ACTION_POINTER_UP");
                // A secondary finger lifted; the mode returns to drag only if the last finger is
                // also up.
                pointerUp = true;
                if (pointerUp && actionUp) {
                    pointerUp = false;
                    actionUp = false;
                    touchMode = dragMode;
                    lastSpacing = 1;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Last finger lifted; after a pinch, pointerUp is already true, so this returns to
                // drag mode. A plain drag leaves actionUp set until the next pinch clears it.
                actionUp = true;
                if (pointerUp && actionUp) {
                    pointerUp = false;
                    actionUp = false;
                    touchMode = dragMode;
                    lastSpacing = 1;
                }
                break;
            default:
                break;
        }

        imageView.invalidate();
        return true;
    }

    /**
     * 计算两点之间的间距
     */
    private float spacing(MotionEvent event) {
        // Uses the first two pointers only; any further finger is ignored.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 计算两点之间的中点
     */
    private void setMidPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    private Bitmap cropSelectedArea() {
        // 构建新的Bitmap
        cropLayout.setDrawingCacheEnabled(true);
        cropLayout.buildDrawingCache();
        // 除去2dp宽度的边线
        int pad = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        // Moves the origin in by one pad while the width and height shrink by three pads. With pad
        // 6 px and a 300x300 selection at (50,150), this copies 294x294 from (56,156).
        int soffsetX = offsetX + pad, soffsetY = offsetY + pad;
        int selectW = selectView.getWidth();
        int selectH = selectView.getHeight();
        Bitmap newBitmap = Bitmap.createBitmap(cropLayout.getDrawingCache(),
                soffsetX, soffsetY, selectW - pad * 3, selectH - pad * 3);

        cropLayout.destroyDrawingCache();
        return newBitmap;
    }

    private void uploadImage(final File file) {
        // Dismissed by the failure handlers and by the avatar-saving paths.
        showLoading();

        String fName = file.getName();
        // Keeps only the part after the last slash as the upload name.
        String[] street = fName.split("/");
        fName = street[street.length - 1];
        int prefix = 10;

        // First request: an upload token and storage key for this name and type; the file is sent
        // only after they arrive.
        ApiEHR.getInstance().getUploadToken(String.valueOf(prefix), fName, "image/jpg", new IApiCallBack<ApiResultSingle<QiniuTokenHr2R>>() {
            @Override
            public void onFailure(String msg) {
                showToast(msg);
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiResultSingle<QiniuTokenHr2R> response) {
                final QiniuTokenHr2R qiniuToken = response.getData();

                ApiEHR.getInstance().uploadPicResos(qiniuToken.getKey(), qiniuToken.getUploadToken(), file, new IApiCallBack<ApiResultSingle<QiniuR>>() {
                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ApiResultSingle<QiniuR> response) {
                        // Only a successful result with data goes on to one of the three
                        // destinations below.
                        if (response.isResult() && response.getData() != null) {
                            QiniuR qiniuData = response.getData();
                            if (qiniuData != null) {
                                // startType 1 broadcasts the URL and key. Otherwise, an empty
                                // employeeId means the current user's own avatar, and any other id
                                // updates that employee.
                                if (startType == 1) {
                                    finishWithResult(qiniuData.getUrl(), qiniuToken.getKey());
                                } else {
                                    if (TextUtils.isEmpty(employeeId)) {
                                        saveUserAvatar(qiniuData.getUrl(), file);
                                    } else {
                                        updateEmployeeAvatar(employeeId, qiniuData.getUrl(), file, qiniuToken.getKey());
                                    }
                                }
                            }
                        }
                    }
                }, new ProgressRequestBody.UploadCallbacks() {
                    @Override
                    public void onProgressUpdate(int percentage) {
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onFinish() {
                    }
                });

            }
        });
    }

    private void finishWithResult(String imgUrl, String key) {
        // Sends the URL and storage key to listeners of REFRESH_COMPANY_LOGO_SUCCESS, then closes
        // without setting a result or deleting the temporary file.
        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_COMPANY_LOGO_SUCCESS).setStringParams(imgUrl, key));
        finish();
    }

    /**
     * Fetches the current user's profile; AvatarSaveCallback then saves the new avatar, and
     * AvatarUpdateCallback finishes this activity.
     */
    private void saveUserAvatar(final String imgUrl, final File file) {
        // 上传成功后将地址更新到用户信息并保存到缓存，当做本次头像
        ManagerInit.getInstance().getUserInfo(new AvatarSaveCallback(this, imgUrl, file));
    }

    private void updateEmployeeAvatar(String id, String url, final File file, final String key) {
        // Request body for the employee update: the id, the new URL under head_img_url, and the
        // storage key.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("head_img_url", url);
        params.put("key", key);

        ApiEHR.getInstance().updateEmployeeAvatar(params, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String msg) {
                showToast(msg);
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiResultElement apiResultElement) {
                setResultAndDelete("上传头像成功", url, file);
                dismissLoading();
            }
        });
    }

    /**
     * Package-private so AvatarUpdateCallback can call it; it returns the URL with RESULT_OK and
     * removes the local JPEG before closing.
     */
    void setResultAndDelete(String msg, String imgUrl, File file) {
        Intent intent = new Intent();
        intent.putExtra("fileName", imgUrl);
        intent.putExtra("msg", msg);
        setResult(Activity.RESULT_OK, intent);
        if (file.exists()) file.delete();
        finish();
    }

}
