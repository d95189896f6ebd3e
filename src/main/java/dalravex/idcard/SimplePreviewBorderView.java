/*
 * Transparent overlay placed on top of a camera preview: it dims the whole surface, punches a
 * clear card-sized rectangle (428 by 270 dp) in the centre, draws four corner brackets around it
 * and draws a front or back hint icon inside. The constructors set up the paints and register the
 * surface callback. surfaceCreated computes the rectangle and decodes the icons, then starts a
 * thread that draws one frame. drawBorder depends on the fields surfaceCreated fills, so setIsFace
 * only redraws correctly once the surface exists.
 */
package dalravex.idcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dravivex.oldehr.R;

/**
 * <p/>
 * 文件描述：预览区域的外边框（四个角）
 * <p/>
 * 继承自SurfaceView用于直接将这个View直接贴到预览窗体上
 * 继承自SurfaceHolder.Callback, Runnable 用于绘制Canvas
 * <p/>
 * <p/>
 */

public class SimplePreviewBorderView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    /**
     * Pixel bounds of the cleared rectangle, set in surfaceCreated; right and bottom mirror left
     * and top, so the rectangle stays centred.
     */
    public float left;
    public float top;
    public float right;
    public float bottom;
    /**
     * 线
     */
    public Paint linePaint;

    /**
     * Uses the CLEAR transfer mode, so a rect drawn with it erases the dim layer back to
     * transparent and shows the preview beneath.
     */
    public Paint clearPaint;

    public Paint bitmapPaint;

    public float cornerLength; // 边角

    public float strokeWidth; // 线条宽

    /**
     * Scaled in surfaceCreated to 136 dp wide for faceIcon and 80 dp wide for backIcon, keeping
     * aspect ratio.
     */
    public Bitmap faceIcon;
    public Bitmap backIcon;

    public int screenWidth;
    public int screenHeight;
    public static final int STROKE_WIDTH = 3;

    public static final int CORNER_LENGTH = 36;


    public SurfaceHolder holder;
    public Canvas canvas;
    public Thread thread;

    /**
     * Chooses faceIcon when true and backIcon when false; initView sets it to true.
     */
    public boolean face;//是正面还是反面


    public boolean isFace() {
        return face;
    }

    /**
     * Redraws at once on the calling thread rather than on the drawing thread.
     */
    public void setIsFace(boolean face) {
        this.face = face;
        drawBorder();
    }

    public SimplePreviewBorderView(Context context) {
        this(context, null);
    }

    public SimplePreviewBorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimplePreviewBorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Skips surface setup in the layout editor, leaving holder and the paints null there.
        if (isInEditMode()) {
            return;
        }
        holder = getHolder();
        holder.addCallback(this);
        // A transparent format plus top z-order lets this surface show above the camera preview
        // surface.
        holder.setFormat(PixelFormat.TRANSPARENT);
        this.setZOrderOnTop(true);
        this.setZOrderMediaOverlay(true);
        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        clearPaint.setColor(Color.WHITE);
        clearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));


        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.secondary_color));
        linePaint.setStrokeWidth(2);
        setKeepScreenOn(true);
        face = true;
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        screenWidth = getWidth();
        screenHeight = getHeight();
        int dpWidth = 428;
        int dpHeight = 270;
        float borderWidth = dpToPx(getContext(), dpWidth);
        float borderHeight = dpToPx(getContext(), dpHeight);
        cornerLength = dpToPx(getContext(), CORNER_LENGTH); // 边角
        strokeWidth = dpToPx(getContext(), STROKE_WIDTH);//线条宽
        // With a 1080 px width at density 2, borderWidth is 856, so left = 540 - 428 = 112 and
        // right = 1080 - 112 = 968.
        left = screenWidth / 2 - (borderWidth / 2);
        top = screenHeight / 2 - (borderHeight / 2);

        right = screenWidth - left;
        bottom = screenHeight - top;
        faceIcon = scaleBitmapToWidth(BitmapFactory.decodeResource(getResources(), R.drawable.id_icon_face), dpToPx(getContext(), 136));
        backIcon = scaleBitmapToWidth(BitmapFactory.decodeResource(getResources(), R.drawable.id_icon_back), dpToPx(getContext(), 80));
        // run calls drawBorder once, so the thread ends after a single frame.
        thread = new Thread(this);
        thread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            // The thread has no loop to stop, so interrupting mainly matters if the single draw is
            // still running.
            thread.interrupt();
            thread = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void run() {
        drawBorder();
    }

    private void drawBorder() {
        try {
            canvas = holder.lockCanvas();
            // 扫描区域外画成蒙板效果
            canvas.drawARGB(100, 0, 0, 0);

            Log.e("TAG", "mScreenW:" + screenWidth + " mScreenH:" + screenHeight);
            // The width is set here because strokeWidth is only known after surfaceCreated.
            linePaint.setStrokeWidth(strokeWidth);
            // 中间清空的矩形框
            canvas.drawRect(left, top, right, bottom, clearPaint);
            Log.v("TAG", "宽:" + (right - left));
            Log.v("TAG", "高:" + (bottom - top));

            // 左上角
            canvas.drawLine(left - strokeWidth, top - strokeWidth / 2, left + cornerLength, top - strokeWidth / 2,
                    linePaint);
            // Each arm sits half a stroke outside the rectangle so the bracket frames the cut-out,
            // and horizontal arms reach a full stroke past the corner to close the joint.
            canvas.drawLine(left - strokeWidth / 2, top - strokeWidth, left - strokeWidth / 2, top + cornerLength,
                    linePaint);

            // 右上角
            canvas.drawLine(right + strokeWidth, top - strokeWidth / 2, right - cornerLength,
                    top - strokeWidth / 2, linePaint);
            canvas.drawLine(right + (strokeWidth / 2), top - strokeWidth, right + (strokeWidth / 2),
                    top + cornerLength, linePaint);

            // 左下角
            canvas.drawLine(left - strokeWidth, bottom + strokeWidth / 2, left + cornerLength,
                    bottom + strokeWidth / 2, linePaint);
            canvas.drawLine(left - strokeWidth / 2, bottom + strokeWidth, left - strokeWidth / 2,
                    bottom - cornerLength, linePaint);

            // 右下角
            canvas.drawLine(right + strokeWidth, bottom + strokeWidth / 2, right - cornerLength,
                    bottom + strokeWidth / 2, linePaint);
            canvas.drawLine(right + strokeWidth / 2, bottom + strokeWidth, right + strokeWidth / 2,
                    bottom - cornerLength, linePaint);
            // Icon positions are dp offsets from the rectangle's top-left corner, so they move
            // with the centred frame.
            if (face) {
                canvas.drawBitmap(faceIcon, left + dpToPx(getContext(), 264.73f), top + dpToPx(getContext(), 45f), bitmapPaint);
            } else {
                canvas.drawBitmap(backIcon, left + dpToPx(getContext(), 22), top + dpToPx(getContext(), 25f), bitmapPaint);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Unlocks only if locking succeeded; a null canvas makes the drawing throw, and the
            // exception is caught above.
            if (canvas != null) {
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Rounds to the nearest pixel: 136 dp at density 2.75 gives 374 + 0.5, which truncates to 374.
     */
    private int dpToPx(Context context, float dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);

    }

    private Bitmap scaleBitmapToWidth(Bitmap bitmap, int width) {
        return scaleBitmap(bitmap, width, -1);
    }

    private Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        float scaleWidth = ((float) width) / w;
        // A height of zero or less reuses the width scale, which keeps the aspect ratio: 400 by
        // 300 scaled to width 200 gives 200 by 150.
        float scaleHeight = height > 0 ? ((float) height) / h : scaleWidth;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight); //长和宽放大缩小的比例
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        return bitmap;
    }
}
