/*
 * Lets the user pick a filter (original, gray or black-and-white) for a photo and adjust a
 * four-corner crop outline. The user then either saves the filtered image as it is, or crops it
 * with a native perspective routine and returns the file path to the caller. init reads the launch
 * extras. initView loads the image, defers filter setup until after layout, and may warn about
 * blur. sourceBitmap is the full-size image and processedBitmap the filtered one. cropPoints are
 * in scaled preview space, and cropWithPoints maps them back. A crop passes through
 * ResultActivity, whose OK event returns here to saveAndFinish.
 */
package com.scanlibrary;

import bitmap.BitmapUtil;

import app.util2.Logger;
import app.helper.CommonUtil;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.scanner.ScanView2;

import com.dravivex.common.sdk.event.CloseActivityEvent;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.oldehr.R;

import filters.BitmapFilters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import app.util3.JsonUtils;
import app.util3.AppFileStorage;

import app.util4.AppUtils;
import app.util4.HrUtils;

import app.scanner.ScanUtils;

public class ScanActivity extends BaseActivity implements ScanView2 {
    public ImageView sourceImageView, magnifierView;
    public Bitmap sourceBitmap, processedBitmap;
    /**
     * finished marks a delivered result so onDestroy keeps the file. clickBlocked stops repeat
     * clicks during work and while paused.
     */
    public boolean finished, clickBlocked;
    public String filePath;
    public int handleType;
    public boolean isCard;

    public RadioGroup dealPicGroup;
    public FrameLayout sourceFrame;
    public FrameLayout cutFrame;
    public PolygonView polygonView;
    /**
     * Compared with equals in onScanFinish to tell the save-without-crop path apart from a cropped
     * file path.
     */
    public final String doneTag = "done";
    /**
     * Corners keyed 0 to 3 in the scaled preview's pixels. Once the user has touched the outline,
     * they are kept across filter changes.
     */
    public Map<Integer, PointF> cropPoints;


    //当点击完成
    private void onScanFinish(String filePath) {
        // crop_done passes doneTag, so the file already written is returned directly. A crop
        // passes the real path, which goes to ResultActivity for confirmation first.
        if (doneTag.equals(filePath)) {
            saveAndFinish(this.filePath);
        } else {
            ResultActivity.start(context, filePath, isCard);
        }
    }


    /**
     * Non-card launch. All three launchers use request code 1.
     */
    public static void start(AppCompatActivity ac, int type, String filePath) {
        Intent intent = new Intent(ac, ScanActivity.class);
        intent.putExtra("handleType", type);
        intent.putExtra("filePath", filePath);
        intent.putExtra("isCard", false);
        ac.startActivityForResult(intent, 1);
    }

    public static void startCard(AppCompatActivity ac, String filePath) {
        Intent intent = new Intent(ac, ScanActivity.class);
        intent.putExtra("handleType", 0);
        intent.putExtra("filePath", filePath);
        intent.putExtra("isCard", true);
        ac.startActivityForResult(intent, 1);
    }
    //不删除临时文件
    public static void startCardNotDeleteTemp(AppCompatActivity ac, String filePath) {
        Intent intent = new Intent(ac, ScanActivity.class);
        intent.putExtra("handleType", 0);
        intent.putExtra("filePath", filePath);
        intent.putExtra("isCard", true);
        intent.putExtra("isNotDeleteTemp", true);//不需要删除临时文件
        intent.putExtra("isNotCheckBlur", true); //不检查模糊
        ac.startActivityForResult(intent, 1);
    }


    @Override
    public int getViewRes() {
        return R.layout.activity_scan;
    }

    @Override
    public void init() {
        filePath = getStringExtra("filePath");
        handleType = getIntExtra("handleType");
        isCard = getBooleanExtra("isCard");
        Logger.log("ScanActivity.filePath=" + filePath);

    }

    @Override
    public void initView() {

        dealPicGroup = $T(R.id.rg_deal_pic);
        sourceImageView = $T(R.id.sourceImageView);
        $(R.id.crop_btn);
        $(R.id.crop_done);
        sourceFrame = $T(R.id.sourceFrame);
        polygonView = $T(R.id.polygonView);
        cutFrame = $T(R.id.fl_cut);
        magnifierView = $T(R.id.ivMagnifier);

        polygonView.setIMagnifier(this);

        long time1 = System.currentTimeMillis();
        sourceBitmap = loadSourceBitmap(); //大图片在这里
        long time2 = System.currentTimeMillis();
        sourceImageView.setImageBitmap(sourceBitmap);
        long time3 = System.currentTimeMillis();

        // Posted so it runs after initView returns, giving layout a chance to size sourceFrame,
        // which showScannedPreview scales to.
        dealPicGroup.post(new Runnable() {
            @Override
            public void run() {
                dealPicGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // The first applyDealPicOption call checks a button while processedBitmap
                        // is still null, so the listener ignores that change.
                        if (sourceBitmap != null && processedBitmap != null) {
                            onDealPicChecked(checkedId);
                        }
                    }
                });

                applyDealPicOption();

                // After 300 ms the default button is reselected and its filter applied directly.
                // This creates processedBitmap and the first preview, and from then on the
                // listener handles changes.
                hd.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onDealPicChecked(applyDealPicOption());
                    }
                }, 300);
            }
        });

        if (!getBooleanExtra("isNotCheckBlur")) {
            warnIfBlurred();
        }

        Logger.log("ScanActivity.time.2~1=" + (time2 - time1) + ", "
                + "3~2=" + (time3 - time2) + ", "
                + "4~3=" + (System.currentTimeMillis() - time3)
        );

    }


    @Override
    public void onClick(View v) {

        AppUtils.delayedClick(v, 500);

        // Once set, the flag is cleared only by the cantCrop branch or by onResume, for example
        // after returning from ResultActivity.
        if (clickBlocked) return;
        clickBlocked = true;

        int id = v.getId();
        if (id == R.id.crop_done) { // 外直接给处理后的图
            // A null processedBitmap and the original option both save sourceBitmap. Otherwise the
            // full-size filtered bitmap overwrites filePath, never the scaled preview.
            if (processedBitmap == null || processedBitmap == sourceBitmap) {
                //直接原图bitmap
                ScanUtils.bitmap2File(sourceBitmap, filePath);
            } else {
                ScanUtils.bitmap2File(processedBitmap, filePath);
            }
            onScanFinish(doneTag);
        } else if (id == R.id.crop_btn) {
            // Points are in preview coordinates. Anything other than four corners shows the
            // cantCrop dialog instead.
            final Map<Integer, PointF> points = polygonView.getPoints();
            if (points.size() == 4) {
                showLoading(getString(R.string.scanning));
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        //取出处理后的图并裁剪
                        Bitmap newBitmap = processedBitmap == null ?
                                cropWithPoints(sourceBitmap, points) :
                                cropWithPoints(processedBitmap, points);

                        ScanUtils.bitmap2File(newBitmap, filePath);
                        newBitmap.recycle();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                onScanFinish(filePath); //取出裁剪后的图
                            }
                        });
                    }
                }).start();
            } else {
                Dialog alert = new AlertDialog.Builder(context)
                        .setTitle("错误")
                        .setMessage(getString(R.string.cantCrop))
                        .setPositiveButton("好的", null)
                        .create();

                if (!isFinishing()) alert.show();
                clickBlocked = false;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onDealPicChecked also checks this flag, so neither clicks nor filter changes run while
        // another activity is in front.
        clickBlocked = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        clickBlocked = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The working file is deleted only when no result was delivered, the path lies under the
        // app's /photo/ data directory, and the caller did not pass isNotDeleteTemp.
        if (!finished && filePath.contains(AppFileStorage.getDataPath(context, "/photo/")) &&
                !getBooleanExtra("isNotDeleteTemp")) {
            Logger.log("ScanActivity.onDestroy.deleteTempFile.url=" + filePath);
            HrUtils.deleteTempFile(filePath);
        }
    }

    static {
        // Loaded when the class initialises, so both native methods are bound before any instance
        // uses them.
        System.loadLibrary("opencv_java3"); // 加载 opencv 动态库
        System.loadLibrary("Scanner"); // 加载 Scanner 动态库
    }

    /**
     * Returns x values for four corners followed by their y values, the layout detectPolygonPoints
     * reads.
     */
    public native float[] getPoints(Bitmap bitmap);

    /**
     * Coordinates are in the given bitmap's own pixels, with corners in the order of keys 0 to 3
     * of the points map.
     */
    public native Bitmap getScannedBitmap(Bitmap bitmap, float x1, float y1,
                                          float x2, float y2, float x3, float y3, float x4, float y4);

    @Override
    public Bitmap getCacheBitmapFromView() {
        // Snapshot of cutFrame for the magnifier. createBitmap copies the cache before disabling
        // it, because disabling releases the cached bitmap.
        cutFrame.setDrawingCacheEnabled(true);
        cutFrame.buildDrawingCache(true);
        Bitmap bitmap = cutFrame.getDrawingCache();
        if (bitmap != null) {
            bitmap = Bitmap.createBitmap(bitmap);
            cutFrame.setDrawingCacheEnabled(false);
            return bitmap;
        }
        return null;
    }

    @Override
    public int getMagnifierSize() {

        // Magnifier side of 60 dp, converted to pixels for this screen.
        return CommonUtil.dp2Px(context, 60);
    }

    @Override
    public void setImageViewBitmap(Bitmap bitmap) {
        magnifierView.setImageBitmap(bitmap);

    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        // REFRESH_SCANLIB_RESULT_OK comes from ResultActivity's OK; the event state is the file
        // path.
        if (event.getCode() == RefreshEvent.REFRESH_SCANLIB_RESULT_OK) {
            saveAndFinish(event.getState());
        }

    }

    @Subscribe
    public void onEvent(CloseActivityEvent event) {
        // Only close events naming this class finish it.
        if (ScanActivity.class.getName().equals(event.getName())) {
            finish();
        }
    }

    /**
     * Landscape card photos are turned upright in memory, so a 4000x3000 image becomes 3000x4000.
     * saveAndFinish turns portrait card results back by -90 before returning them.
     */
    private Bitmap loadSourceBitmap() {// 原图
        Bitmap bitmap = BitmapUtil.loadBitmap(filePath);
        if (!isCard) return bitmap;
        if (bitmap != null && bitmap.getWidth() > bitmap.getHeight()) {
            bitmap = BitmapUtil.rotate(bitmap, 90); //只是内存未存储
        }
        return bitmap;
    }

    // 初始化默认处理方式
    private int applyDealPicOption() {
        RadioButton rb;
        if (handleType == 0) {
            dealPicGroup.setVisibility(View.GONE);
            rb = dealPicGroup.findViewById(R.id.rb_original);
        } else if (handleType == 1) {
            rb = dealPicGroup.findViewById(R.id.rb_original);
        } else if (handleType == 3) {
            rb = dealPicGroup.findViewById(R.id.rb_gray);
        } else if (handleType == 4) {
            rb = dealPicGroup.findViewById(R.id.rb_bw);
        } else {
            rb = dealPicGroup.findViewById(R.id.rb_original);
        }
        rb.setChecked(true);
        return rb.getId();
    }

    private void onDealPicChecked(int checkedId) {
        // While blocked the radio button still changes, but no filter is applied.
        if (clickBlocked) return;
        Logger.log("rgDealPic.checkChange.checkedId=" + checkedId);

        if (checkedId == R.id.rb_original) {
            // Original reuses sourceBitmap itself. Each filter builds a new bitmap from the
            // full-size source, never from an earlier filter's output.
            processedBitmap = sourceBitmap;
        } else if (checkedId == R.id.rb_bw) { // 黑白
            processedBitmap = BitmapFilters.getBWBitmap(sourceBitmap);
        } else if (checkedId == R.id.rb_gray) { // 灰色
            processedBitmap = BitmapFilters.getGrayBitmap(sourceBitmap);
        }

        showScannedPreview(processedBitmap); //显示裁剪后的点
    }

    // 显示含裁剪框的预览图
    private void showScannedPreview(Bitmap bitmap) {
        // The image is scaled to fit sourceFrame with its aspect ratio kept. For example,
        // 3000x4000 in a 1080x1600 frame uses factor 0.36 and gives 1080x1440. Crop points and
        // polygonView then live in this space.
        bitmap = fitBitmapToSize(bitmap, sourceFrame.getWidth(), sourceFrame.getHeight());
        sourceImageView.setImageBitmap(bitmap);
        bitmap = ((BitmapDrawable) sourceImageView.getDrawable()).getBitmap();

        Logger.log("ScanFragment.pointFs=" + JsonUtils.toJSONString(cropPoints) + ", isTouch="+ polygonView.isTouch());

        // Corners are detected on first display or while the outline is untouched. Once the user
        // has moved it, their points survive a filter change.
        if (cropPoints == null || !polygonView.isTouch()) {
            cropPoints = detectCropPoints(bitmap);
        } else {
            cropPoints = polygonView.getPoints();
        }
        polygonView.setPoints(cropPoints);

        polygonView.setVisibility(View.VISIBLE);
        int padding = (int) getResources().getDimension(R.dimen.scanPadding);

        // Sized to the preview plus scanPadding on every side and centred. A 1080x1440 preview
        // with 20 px padding gives 1120x1480.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bitmap.getWidth() + 2 * padding, bitmap.getHeight() + 2 * padding);
        layoutParams.gravity = Gravity.CENTER;
        polygonView.setLayoutParams(layoutParams);
    }

    // 算出点
    private Map<Integer, PointF> detectCropPoints(Bitmap bitmap) {
        // Native detection supplies four corners, and polygonView orders them and checks the
        // shape.
        List<PointF> pointFList = detectPolygonPoints(bitmap);
        return orderDetectedPoints(bitmap, pointFList);
    }

    private Map<Integer, PointF> defaultCropPoints(Bitmap bitmap) {
        // Whole-image fallback: keys 0 and 1 are top-left and top-right, and keys 2 and 3 are
        // bottom-left and bottom-right.
        Map<Integer, PointF> pointFMap = new HashMap<>();
        pointFMap.put(0, new PointF(0, 0));
        pointFMap.put(1, new PointF(bitmap.getWidth(), 0));
        pointFMap.put(2, new PointF(0, bitmap.getHeight()));
        pointFMap.put(3, new PointF(bitmap.getWidth(), bitmap.getHeight()));
        return pointFMap;
    }

    private void warnIfBlurred() {
        // The blur test reads the file on disk. Choosing retake only finishes, so onDestroy may
        // then delete the temp file.
        if (!HrUtils.isBlurByOpenCV(filePath)) return;
        Dialog alert = new AlertDialog.Builder(context)
                .setMessage("检测到当前图片较为模糊，是否重新拍摄？")
                .setPositiveButton("重新拍摄", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setNegativeButton("继续使用", null).create();

        if (!isFinishing())
            alert.show();
    }

    // 根据点裁剪
    private Bitmap cropWithPoints(Bitmap bitmap, Map<Integer, PointF> pointFs) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Ratios map polygon points from view size to bitmap size. A 3000x4000 bitmap in a
        // 1080x1440 view gives about 2.78 on both axes, so the point (100, 200) becomes about
        // (278, 556).
        float xRatio = (float) width / sourceImageView.getWidth();
        float yRatio = (float) height / sourceImageView.getHeight();

        //原图比
        float x1 = (pointFs.get(0).x) * xRatio;
        float x2 = (pointFs.get(1).x) * xRatio;
        float x3 = (pointFs.get(2).x) * xRatio;
        float x4 = (pointFs.get(3).x) * xRatio;
        float y1 = (pointFs.get(0).y) * yRatio;
        float y2 = (pointFs.get(1).y) * yRatio;
        float y3 = (pointFs.get(2).y) * yRatio;
        float y4 = (pointFs.get(3).y) * yRatio;
        Log.d("ScanFragment", "getScannedBitmap.original.w=" + width + ", h=" + height +
                ", sourceImageView.w=" + sourceImageView.getWidth() + ", sourceImageView.h=" + sourceImageView.getHeight());
        Log.d("ScanFragment", "getScannedBitmap.Points(" + x1 + "," + y1 + ")(" + x2 + "," + y2 + ")(" + x3 + "," + y3 + ")(" + x4 + "," + y4 + ")");

        return getScannedBitmap(bitmap, x1, y1, x2, y2, x3, y3, x4, y4);
    }

    private Bitmap fitBitmapToSize(Bitmap bitmap, int width, int height) {
        Matrix m = new Matrix();
        // CENTER uses the smaller scale factor, so the whole image fits and small images are
        // enlarged. createBitmap keeps the scaled size but drops the centring offset.
        m.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    private List<PointF> detectPolygonPoints(Bitmap bitmap) {
        // The first four floats are x values and the next four are y values.
        float points[] = getPoints(bitmap);

        float x1 = points[0];
        float x2 = points[1];
        float x3 = points[2];
        float x4 = points[3];

        float y1 = points[4];
        float y2 = points[5];
        float y3 = points[6];
        float y4 = points[7];

        List<PointF> pointFList = new ArrayList<>();
        pointFList.add(new PointF(x1, y1));
        pointFList.add(new PointF(x2, y2));
        pointFList.add(new PointF(x3, y3));
        pointFList.add(new PointF(x4, y4));
        return pointFList;
    }

    // 算出点
    private Map<Integer, PointF> orderDetectedPoints(Bitmap bitmap, List<PointF> pointFList) {
        Map<Integer, PointF> pointFMap = polygonView.getOrderedPoints(pointFList);
        // If polygonView rejects the detected shape, the crop falls back to the full-image
        // rectangle.
        if (!polygonView.isValidShape(pointFMap)) {
            pointFMap = defaultCropPoints(bitmap);
        }
        return pointFMap;
    }

    private void saveAndFinish(String filePath) {
        // Portrait card images are rotated back and rewritten to the file. RESULT_OK carries the
        // path under scannedResult, and finished stops onDestroy from deleting it.
        Intent data = new Intent();

        Bitmap bitmap = BitmapUtil.loadBitmap(filePath);
        if (isCard && bitmap != null && bitmap.getWidth() < bitmap.getHeight()) {
            bitmap = BitmapUtil.rotate(bitmap, -90);
            ScanUtils.bitmap2File(bitmap, filePath);
        }
        data.putExtra("scannedResult", filePath);
        setResult(RESULT_OK, data);
        finished = true;
        finish();
    }
}
