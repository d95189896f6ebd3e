/*
 * Draws a transparent camera overlay on a SurfaceView stacked on top of the window. When the
 * surface is created, it works out a 428x270 dp frame centred in the view, decodes and scales two
 * icons, and starts a thread that draws one frame. That frame dims the whole surface, clears the
 * frame rectangle back to transparent, adds four corner brackets and draws one icon, chosen by
 * isFace. setIsFace redraws at once on the caller's thread. The animation helpers act only on the
 * animators list and do nothing while it is null.
 */
package com.dravivex.ehr.widget.camera;

import app.helper.BitmapRotator;
import app.helper.CommonUtil;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.LinearInterpolator;

import com.dravivex.ehr.widget.ScanView;
import com.dravivex.oldehr.R;

import java.util.List;

/**
 * preview 的绘制
 */
public class PreviewBorderView extends SurfaceView implements SurfaceHolder.Callback, Runnable {



    public static final String tipFaceInFrame = "请将身份证放入框内";

    public static final String tipClarity = "请将身份证至于此区域，注意拍摄的清晰度";


    /**
     * Becomes tipText when the layout gives no tipText attribute.
     */
    public static final String tipFacePortrait = "扫描身份证人像面";

    public static final String tipEmblemSide = "扫描身份证国徽面";

    public static final String tipAlignEdge = "请尝试对齐边缘";

    //扫描框中的提示文字
    public String tipText;
    //提示文字的大小
    public float tipTextSize;
    //提示文字相对于扫描框的位置
    public final int textPadding;
    //提示文字垂直方向的偏移
    public final int textOffset;
    //提示文字的颜色
    public int tipTextColor;
    //闭合式图形为了保证绘制中心与图形中心的一致性，弥补画笔宽度/2的像素落差，找到视图的中心
    public final int innerPadding;
    //扫描框的左间距
    public float faceMargin;
    //扫描线每次绘制的步长
    public final int scanStep;
    //扫描线的最大偏移
    public final int maxScanOffset;
    //扫描线的当前位置
    public int scanLineY;
    //是否显示人像面的定位图标
    public boolean isFace;

    /**
     * These dp sizes are converted to pixels where they are used: the margin in initView, the text
     * size in initAttributes, and the corner length and stroke width through CommonUtil.dp2Px in
     * surfaceCreated.
     */
    public static final int DEFAULT_MARGIN_DP = 24;
    public static final int DEFAULT_TEXT_SIZE_DP = 16;
    public static final int DEFAULT_CORNER_DP = 36;
    public static final int DEFAULT_STROKE_WIDTH = 3;

    public static final int DEFAULT_TEXT_COLOR = Color.GREEN;
    public static final int FULL_CIRCLE_DEGREES = 360;
    public static final int DEFAULT_ANIM_DURATION = 150;
    public List<Animator> animators;

    /**
     * Frame bounds in pixels, set in surfaceCreated. Right and bottom mirror left and top, so the
     * frame stays centred.
     */
    public float frameLeft,frameTop, frameRight, frameBottom,
            cornerLength, strokeWidth;

    public int screenWidth, screenHeight;

    public Bitmap faceIcon, backIcon;
    /**
     * Drawing canvas
     */
    public Canvas canvas;
    /**
     * Canvas drawing field
     */
    public SurfaceHolder surfaceHolder;
    /**
     * 绘制线程
     */
    public Thread drawThread;

    /**
     * The CLEAR xfermode erases pixels to fully transparent, which cuts the frame window out of
     * the dimmed background.
     */
    public Paint clearPaint;

    public Paint bitmapPaint;

    public Paint overlayPaint;

    /**
     * Border pen
     */
    public Paint borderPaint;
    /**
     * Guide type pen
     */
    public Paint guidePaint;

    /**
     * An auxiliary brush
     */
    public Paint auxPaint;

    public PreviewBorderView(Context context) {
        this(context,null);
    }

    public PreviewBorderView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The final spacing fields must be assigned in the constructor before the attribute and view
     * setup runs.
     */
    public PreviewBorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //扫描线的位移速度
        maxScanOffset = 30;
        scanStep = 2;
        //文本相对于扫描框的距离
        innerPadding = 10;
        textPadding = 12;
        //文本的垂直偏移量
        textOffset = 14;

        initAttributes(context, attrs);
        initView();
    }

    private void initAttributes(Context context, AttributeSet attrs){
        // recycle sits in finally, so the TypedArray is released even if a read throws.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PreviewBorderView);
        try {
            // With no attribute set, the size falls back to 16 dp converted with the current
            // display metrics.
            tipTextSize = ta.getDimension(R.styleable.PreviewBorderView_tipTextSize,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TEXT_SIZE_DP, getResources().getDisplayMetrics()));
            tipTextColor = ta.getColor(R.styleable.PreviewBorderView_tipTextColor, DEFAULT_TEXT_COLOR);
            tipText = ta.getString(R.styleable.PreviewBorderView_tipText);
            if (tipText == null) {
                tipText = tipFacePortrait;
            }
        }finally {
            ta.recycle();
        }
    }

    private void initView() {
        // In the layout editor, holder callbacks and paints are skipped, so no drawing setup
        // happens there.
        if(isInEditMode()) return;
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        // A transparent pixel format lets the cleared frame area be see-through instead of black.
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);

        setZOrderOnTop(true);// 处于顶层
        setZOrderMediaOverlay(true);//顶层

        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        clearPaint.setColor(Color.WHITE);
        clearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        borderPaint = new Paint();
        // Only the colour and a starting width are set here. drawFrame replaces the width with
        // strokeWidth before any line is drawn.
        borderPaint.setColor(Color.parseColor("#0093ff"));
        borderPaint.setStrokeWidth(2);

        setKeepScreenOn(true);
        faceMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_MARGIN_DP, getResources().getDisplayMetrics());
        isFace = true;
    }


    private void startScanAnimation() {
        // Does nothing unless a list has been assigned to animators.
        if(animators == null){
            return;
        }
        // The value sweeps linearly from 0 to 1 over 1500 ms, then back again, repeating forever.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1f);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(1500);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Maps 0..1 onto 5..width-5. For a width of 1000, 0 gives 5, 0.5 gives 500 and 1
                // gives 995.
                scanLineY = (int) ((float) animation.getAnimatedValue() * (getWidth() - 10) + 5.0F);
                postInvalidate();
            }
        });
        valueAnimator.start();
        // Kept in the list so that setAnimationStatus can later start, end or cancel it.
        animators.add(valueAnimator);
    }

    public boolean isFace() {
        return isFace;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        screenWidth = getWidth();
        screenHeight = getHeight();

        float width = CommonUtil.dp2Px(getContext(),428);
        float height = CommonUtil.dp2Px(getContext(),270);
        cornerLength = CommonUtil.dp2Px(getContext(),DEFAULT_CORNER_DP);
        strokeWidth = CommonUtil.dp2Px(getContext(),DEFAULT_STROKE_WIDTH);

        // Example: a 1080x1920 view with dp2Px giving 856 and 540 yields left 112, right 968, top
        // 690 and bottom 1230. screenWidth / 2 is integer division, so an odd width of 1081 still
        // halves to 540.
        frameLeft = screenWidth / 2 - width / 2 ;
        frameTop = screenHeight / 2 - height / 2;
        frameRight = screenWidth - frameLeft;
        frameBottom = screenHeight - frameTop ;

        // Each icon is decoded, then rescaled by BitmapRotator.zoomImg using a dp2Px(136) or
        // dp2Px(80) argument.
        faceIcon = BitmapFactory.decodeResource(getResources(), R.drawable.id_icon_face);
        faceIcon = BitmapRotator.zoomImg(faceIcon,CommonUtil.dp2Px(getContext(),136));
        backIcon = BitmapFactory.decodeResource(getResources(), R.drawable.id_icon_back);
        backIcon = BitmapRotator.zoomImg(backIcon,CommonUtil.dp2Px(getContext(),80));
        // Each surface creation starts a fresh thread. run draws a single frame and returns, so
        // the thread ends after one pass.
        drawThread = new Thread(this);
        drawThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            // Interrupting does nothing to a thread that has already returned. The catch also
            // absorbs the exception raised if drawThread is already null.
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
            // lockCanvas may return null when no surface is available. The next call then throws,
            // the catch absorbs it, and finally skips the unlock.
            canvas = surfaceHolder.lockCanvas();
            // 绘制背景
            canvas.drawARGB(100, 0, 0, 0);
            Log.e("TAG","mScreenW:"+screenWidth+" mScreenH:"+screenHeight);

            //绘制圆角
            borderPaint.setStrokeWidth(strokeWidth);
            // Drawn before the corner lines, so the brackets are not erased by the clear.
            canvas.drawRect(frameLeft, frameTop, frameRight, frameBottom, clearPaint);
            Log.v("TAG", "宽:"+(frameRight-frameLeft));
            Log.v("TAG", "高:"+(frameBottom-frameTop));

            // Each corner is two lines pushed outward by half the stroke. With a 6 px stroke, the
            // top-left horizontal line runs from left-6 to left+cornerLength at y top-3, so its
            // band covers top-6 to top. The vertical line starts at top-6, which fills the outer
            // corner square.
            canvas.drawLine(frameLeft-strokeWidth, frameTop-strokeWidth/2, frameLeft + cornerLength, frameTop-strokeWidth/2, borderPaint);
            canvas.drawLine(frameLeft-strokeWidth/2, frameTop-strokeWidth, frameLeft-strokeWidth/2, frameTop + cornerLength, borderPaint);

            // Top-right mirrors top-left along x: lines extend right by strokeWidth and run back
            // toward the centre by cornerLength.
            canvas.drawLine(frameRight + strokeWidth, frameTop-strokeWidth/2, frameRight - cornerLength, frameTop - strokeWidth/2, borderPaint);
            canvas.drawLine(frameRight + strokeWidth/2, frameTop-strokeWidth, frameRight + strokeWidth/2, frameTop + cornerLength, borderPaint);

            // The bottom corners flip the y offsets, so their brackets sit just below frameBottom.
            canvas.drawLine(frameLeft-strokeWidth, frameBottom + strokeWidth/2, frameLeft + cornerLength, frameBottom + strokeWidth/2, borderPaint);
            canvas.drawLine(frameLeft-strokeWidth/2, frameBottom + strokeWidth, frameLeft-strokeWidth/2, frameBottom - cornerLength, borderPaint);

            canvas.drawLine(frameRight + strokeWidth, frameBottom + strokeWidth/2, frameRight - cornerLength, frameBottom + strokeWidth/2, borderPaint);
            canvas.drawLine(frameRight + strokeWidth/2, frameBottom + strokeWidth, frameRight + strokeWidth/2, frameBottom - cornerLength, borderPaint);

            //绘制定位图标
            if(isFace){
                canvas.drawBitmap(faceIcon,frameLeft + CommonUtil.dp2Px(getContext(),264.73f), frameTop + CommonUtil.dp2Px(getContext(),45), bitmapPaint);
            }else{
                canvas.drawBitmap(backIcon,frameLeft+CommonUtil.dp2Px(getContext(),22), frameTop + CommonUtil.dp2Px(getContext(),25), bitmapPaint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Posts only a canvas that was actually obtained, which releases the surface lock for
            // the next draw.
            if (canvas != null)
                surfaceHolder.unlockCanvasAndPost(canvas);
        }

    }

    /**
     * 用于通知图像处理开始结束动画执行
     *
     * @param status
     */
    public void setAnimationStatus(ScanView.AnimStatus status) {
        // Without an animators list there is nothing to control.
        if(animators == null){
            return;
        }
        // START starts only idle animators, while END and CANCEL touch only running ones. end
        // jumps to the final value; cancel stops where the animator is.
        for (int i = 0, n = animators.size(); i < n; i++) {
            Animator animator = animators.get(i);
            boolean isRunning = animator.isRunning();
            switch (status) {
                case START:
                    if (!isRunning) {
                        animator.start();
                    }
                    break;
                case END:
                    if (isRunning) {
                        animator.end();
                    }
                    break;
                case CANCEL:
                    if (isRunning) {
                        animator.cancel();
                    }
                    break;
            }
        }
    }

    /**
     * Redraws right away on the calling thread. If no surface is ready yet, the failure is caught
     * and printed inside drawFrame.
     */
    public void setIsFace(boolean isFace) {
        this.isFace = isFace;
        drawFrame();
    }

    /**
     * Only stores the text; no redraw is triggered.
     */
    public void setTipText(String tipText) {
        this.tipText = tipText;
    }
}
