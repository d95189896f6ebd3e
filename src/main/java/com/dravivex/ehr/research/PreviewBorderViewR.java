/*
 * Draws a card-scanning overlay on a transparent SurfaceView placed above other surfaces: a
 * translucent dark veil with a clear rectangular window, corner brackets around it, a face or back
 * icon inside, and tip texts. The constructor reads styled attributes and sets up the paints and
 * holder. surfaceCreated computes the window from the view size, scales the icons and starts a
 * thread whose run draws a single frame. isFace picks the icon and main tip at draw time, and
 * since each thread draws once, a change shows only after the surface is created again.
 */
package com.dravivex.ehr.research;

import app.helper.CommonUtil;

import android.content.Context;
import android.content.res.TypedArray;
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
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dravivex.oldehr.R;

/**
 * 证件预览边框
 */
public class PreviewBorderViewR extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    /**
     * 默认的文字显示颜色
     */
    public static final int DEFAULT_TIP_TEXT_COLOR = 0xFF00FF00;

    /**
     * 默认文字的大小
     */
    public static final int DEFAULT_TIP_TEXT_SIZE = 18;

    /**
     * 边角线的长度
     */
    public static final int CORNER_LENGTH = 36;

    /**
     * 自定义属性的集合
     */
    public float tipTextSize;
    /**
     * Size of the top hint, fixed at 24dp in initPaints rather than read from attributes.
     */
    public float smallTextSize;
    public int tipTextColor;
    public String tipText;

    public static final String TIP_PLACE_IN_FRAME = "请将身份证放入框内";
    public static final String TIP_FACE_SIDE = "扫描身份证人像面";
    public static final String TIP_BACK_SIDE = "扫描身份证国徽面";

    public static final String TIP_ALIGN_EDGES = "请尝试对齐边缘";

    public static final int MARGIN_SMALL = 4;

    public static final int MARGIN_LARGE = 24;

    /**
     * Chooses the face-side icon and tip when true; initPaints sets it to true.
     */
    public boolean isFace;
    public int viewWidth;
    public int viewHeight;
    /**
     * Window edges in pixels, set in surfaceCreated and read by drawFrame.
     */
    public float frameLeft, frameTop, frameRight, frameBottom;
    public float cornerStrokeWidth;
    public float cornerLength;

    public Paint clearPaint;
    public Paint bitmapPaint;
    public Paint borderPaint;

    /** 绘制线程 */
    public Thread drawThread;
    public SurfaceHolder surfaceHolder;
    public Canvas canvas;
    public Bitmap faceIcon;
    public Bitmap backIcon;

    public boolean isFace() {
        return isFace;
    }

    public void setIsFace(boolean isFace) {
        this.isFace = isFace;
    }

    /**
     * drawFrame overwrites tipText from isFace before drawing, so the drawn tip follows isFace.
     */
    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public PreviewBorderViewR(Context context) {
        this(context, null);
    }

    public PreviewBorderViewR(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewBorderViewR(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        initPaints();


    }

    private void readAttributes(Context context, AttributeSet attrs) {

        // In the layout editor no attributes are read, which leaves tipTextSize at 0 and tipText
        // null.
        if (isInEditMode()) return;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PreviewBorderView);
        try {

            // Defaults are 18dp converted to pixels, opaque green, and the face-side tip when no
            // text attribute is set; the TypedArray is recycled in finally even if a read throws.
            tipTextSize = a.getDimension(R.styleable.PreviewBorderView_tipTextSize, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TIP_TEXT_SIZE, getResources().getDisplayMetrics()));
            tipTextColor = a.getColor(R.styleable.PreviewBorderView_tipTextColor, DEFAULT_TIP_TEXT_COLOR);
            tipText = a.getString(R.styleable.PreviewBorderView_tipText);
            if (tipText == null){
                tipText = TIP_FACE_SIDE;
            }

        } finally {
            a.recycle();
        }
    }



    private void initPaints() {


        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        // A transparent format plus z-order on top lets the cleared window show whatever lies
        // beneath this surface.
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        setZOrderOnTop(true);
        setZOrderMediaOverlay(true);

        //外部遮罩
        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        clearPaint.setColor(Color.WHITE);
        clearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // CLEAR mode makes this paint erase pixels to transparent, whatever its colour.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));


        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        borderPaint = new Paint();
        // The stroke width of 3 is replaced by cornerStrokeWidth on each draw; this paint also
        // draws the tip texts.
        borderPaint.setColor(getResources().getColor(R.color.secondary_color));
        Log.v("TAG", "PreviewBorderView--init");
        borderPaint.setStrokeWidth(3);

        setKeepScreenOn(true);


        smallTextSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());

        isFace = true;
    }

    /**
     * Scales both axes by newWidth/width, keeping the aspect ratio: a 200x100 bitmap with newWidth
     * 400 scales by 2 to 400x200.
     */
    public static Bitmap zoomImg(Bitmap bm, int newWidth) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;

        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);
        // 得到新的图片
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The size is read here because the window is centred on it.
        viewWidth = getWidth();
        viewHeight = getHeight();
        Log.v("TAG", "PreviewBorderView--surfaceCreated");

        float frameWidth = CommonUtil.dp2Px(getContext(), 428);
        float frameHeight = CommonUtil.dp2Px(getContext(), 270);
        cornerLength = CommonUtil.dp2Px(getContext(), CORNER_LENGTH);
        cornerStrokeWidth = CommonUtil.dp2Px(getContext(), 4);

        // viewWidth/2 is integer division before the float subtraction. A 1080x1920 view with an
        // 856x540 px frame gives left = 540 - 428 = 112, right = 968, top = 960 - 270 = 690 and
        // bottom = 1230; right and bottom mirror left and top, which centres the window.
        frameLeft = viewWidth/2 - frameWidth /2;
        frameTop = viewHeight/2 - frameHeight /2;
        frameRight = viewWidth - frameLeft;
        frameBottom = viewHeight - frameTop;


        faceIcon = zoomImg(BitmapFactory.decodeResource(getResources(),
                R.drawable.id_icon_face), CommonUtil.dp2Px(getContext(),136));
        backIcon = zoomImg(BitmapFactory.decodeResource(getResources(),
                R.drawable.id_icon_back), CommonUtil.dp2Px(getContext(),80));

        // A new thread on each surface creation; it ends after one drawFrame.
        drawThread = new Thread(this);
        drawThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        //此方法将在surface的格式和尺寸发生改变时执行

    }

    /**
     * surfaceview销毁后，停止绘制线程
     * @param holder
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            // Interrupts the thread and drops the reference; the next surfaceCreated makes a new
            // one.
            drawThread.interrupt();
            drawThread = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void run() {
        drawFrame();
    }




    private void drawFrame() {

        try {
            // 获得canvas对象
            canvas = surfaceHolder.lockCanvas();
            // 绘制透明色
            canvas.drawARGB(100, 0, 0, 0);
            Log.v("TAG", "mScreenW:"+ viewWidth + " mScreenH:"+ viewHeight);
            //清除取景框区域

            borderPaint.setStrokeWidth(cornerStrokeWidth);
            // Punches the window out of the veil.
            canvas.drawRect(frameLeft, frameTop, frameRight, frameBottom, clearPaint);
            Log.v("TAG", "宽:"+ (frameRight - frameLeft));
            Log.v("TAG", "高:"+ (frameBottom - frameTop));



            //左上角
            canvas.drawLine(frameLeft - cornerStrokeWidth, frameTop - cornerStrokeWidth / 2,
                    frameLeft + cornerLength, frameTop - cornerStrokeWidth / 2, borderPaint);
            canvas.drawLine(frameLeft - cornerStrokeWidth / 2, frameTop - cornerStrokeWidth,
                    frameLeft - cornerStrokeWidth / 2, frameTop + cornerLength, borderPaint);
            //右上角
            canvas.drawLine(frameRight + cornerStrokeWidth, frameTop - cornerStrokeWidth / 2,
                    frameRight - cornerLength, frameTop - cornerStrokeWidth / 2, borderPaint);
            canvas.drawLine(frameRight + cornerStrokeWidth / 2, frameTop - cornerStrokeWidth,
                    frameRight + cornerStrokeWidth / 2, frameTop + cornerLength, borderPaint);
            //左下角
            canvas.drawLine(frameLeft - cornerStrokeWidth, frameBottom + cornerStrokeWidth / 2,
                    frameLeft + cornerLength, frameBottom + cornerStrokeWidth / 2, borderPaint);
            canvas.drawLine(frameLeft - cornerStrokeWidth / 2, frameBottom + cornerStrokeWidth,
                    frameLeft - cornerStrokeWidth / 2, frameBottom - cornerLength, borderPaint);
            //右下角
            canvas.drawLine(frameRight + cornerStrokeWidth, frameBottom + cornerStrokeWidth / 2,
                    frameRight - cornerLength, frameBottom + cornerStrokeWidth / 2, borderPaint);
            canvas.drawLine(frameRight + cornerStrokeWidth / 2, frameBottom + cornerStrokeWidth,
                    frameRight + cornerStrokeWidth / 2, frameBottom - cornerLength, borderPaint);


            // The icon sits at fixed dp offsets from the window's top-left: 264.73dp and 45dp for
            // the face icon, 22dp and 25dp for the back icon.
            if (isFace){
                canvas.drawBitmap(faceIcon, frameLeft + CommonUtil.dp2Px(getContext(), 264.73f), frameTop + CommonUtil.dp2Px(getContext(), 45), bitmapPaint);
            }else {
                canvas.drawBitmap(backIcon, frameLeft + CommonUtil.dp2Px(getContext(), 22), frameTop + CommonUtil.dp2Px(getContext(), 25), bitmapPaint);
            }

            borderPaint.setTextSize(tipTextSize);
            borderPaint.setAntiAlias(true);
            borderPaint.setDither(true);
            if (isFace)
                tipText = TIP_FACE_SIDE;
            else
                tipText = TIP_BACK_SIDE;
            // Texts are centred by subtracting half their measured width from the view centre; the
            // second line sits one tipTextSize below the first, whose baseline is at mid-height.
            float tipTextWidth = borderPaint.measureText(tipText);
            canvas.drawText(tipText, viewWidth / 2 - tipTextWidth / 2,  viewHeight / 2, borderPaint);

            tipTextWidth = borderPaint.measureText(TIP_ALIGN_EDGES);
            canvas.drawText(TIP_ALIGN_EDGES, viewWidth / 2 - tipTextWidth / 2,  viewHeight / 2 + tipTextSize, borderPaint);

            borderPaint.setTextSize(smallTextSize);
            tipTextWidth = borderPaint.measureText(TIP_PLACE_IN_FRAME);
            // The hint uses smallTextSize, with its baseline smallTextSize plus 3dp from the top.
            canvas.drawText(TIP_PLACE_IN_FRAME, viewWidth /2 - tipTextWidth / 2, smallTextSize + CommonUtil.dp2Px(getContext(), 3), borderPaint);

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }



}
