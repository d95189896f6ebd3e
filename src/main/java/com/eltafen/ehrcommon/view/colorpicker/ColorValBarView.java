/*
 * A horizontal brightness (HSV value) slider: it paints a pill-shaped bar running from black to
 * the full-brightness colour of the current hue, with a filled circle at the position of val.
 * onSizeChanged has to run before drawing or touch handling, because it builds drawingRect and
 * then valRect, which drawing and both coordinate conversions read. The gradient is cached in a
 * BitmapCache keyed by hue and is re-masked to rounded ends each frame. Touches that start inside
 * drawingRect convert the finger's x into a 0..1 val, notify the listener and redraw.
 */
package com.eltafen.ehrcommon.view.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.eltafen.ehrcommon.view.R;

public class ColorValBarView extends View {

    /**
     * Tracker fill used when the layout gives no ehr_sliderColor.
     */
    public static final int DEFAULT_SLIDER_COLOR = 0xFFBDBDBD;
    /**
     * Inset applied on every side when valRect is taken from drawingRect.
     */
    public static final int BORDER_WIDTH_PX = 1;

    /**
     * Hue in degrees for the bright end of the bar; it is also the key for rebuilding the cached
     * gradient.
     */
    public float hue = 360f;
    /**
     * Selected brightness as a fraction of the bar's width, 0 at the black left end and 1 at the
     * right; only touch input clamps it.
     */
    public float val = 1f;

    public int sliderTrackerColor = DEFAULT_SLIDER_COLOR;

    /**
     * Non-null only between ACTION_DOWN and ACTION_UP.
     */
    public Point startTouchPoint = null;

    public int ehrBarWidth;
    // The size (in pixels) of the radius of the val rectangle slider/tracker.
    public int ehrSliderRadius;

    public Paint valPaint;
    public Paint valTrackerPaint;

    public BitmapCache valBackgroundCache;

    public Rect valRect;
    public Rect drawingRect;

    // Variable used to notify the listener
    public OnColorValChangedListener onColorValChangedListener;

    public ColorValBarView(Context context) {
        this(context, null);
    }

    public ColorValBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorValBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Paints a rounded rectangle with corner radius height / 2, then draws source with SRC_IN so
     * it is kept only inside that shape. An 18 px tall bar gets radius 9 and fully round ends. A
     * fresh bitmap is allocated on every call.
     */
    private Bitmap createRoundImage(Bitmap source, int width, int height) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Bitmap target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);

        RectF rectF = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rectF, height / 2, height / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        return target;
    }

    private void drawSatValPanel(Canvas canvas) {
        Rect rect = valRect;

        // The gradient is rebuilt only when no cache exists yet or the hue differs from the one it
        // was painted with.
        if (valBackgroundCache == null || valBackgroundCache.value != hue) {

            // Create the cache on first use
            if (valBackgroundCache == null) {
                valBackgroundCache = new BitmapCache();
            }

            // Initialize a new Bitmap for the gradient image
            if (valBackgroundCache.bitmap == null) {
                // Created once, at the size valRect had at that moment.
                valBackgroundCache.bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
            }

            // Initialize a new Canvas to draw the gradient image
            if (valBackgroundCache.canvas == null) {
                valBackgroundCache.canvas = new Canvas(valBackgroundCache.bitmap);
            }

            int colorPoint = Color.HSVToColor(new float[]{hue, 1f, 1f});

            // Opaque black on the left and the pure hue on the right, so the left end matches val
            // 0 and the right end val 1 in pointToVal.
            LinearGradient shader = new LinearGradient(rect.left, rect.top, rect.right, rect.top, 0xFF000000, colorPoint, Shader.TileMode.CLAMP);
            valPaint.setShader(shader);

            valBackgroundCache.canvas.drawRect(0, 0, valBackgroundCache.bitmap.getWidth(), valBackgroundCache.bitmap.getHeight(), valPaint);
            // Storing the hue lets later frames reuse the bitmap until setHue changes it.
            valBackgroundCache.value = hue;
        }

        // Draw the cache bitmap onto the content area with the supplied paint
        canvas.drawBitmap(createRoundImage(valBackgroundCache.bitmap, rect.width(), rect.height()), null, rect, null);

        // Draw the trackers
        canvas.drawCircle(valToPoint(val).x, rect.centerY(), ehrSliderRadius, valTrackerPaint);
    }

    private void init(Context context, AttributeSet attrs) {

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ColorValBarView);

        ehrBarWidth = a.getDimensionPixelOffset(R.styleable.ColorValBarView_ehr_barWidth, context.getResources().getDimensionPixelOffset(R.dimen.view_dp_20));
        ehrSliderRadius = a.getDimensionPixelOffset(R.styleable.ColorValBarView_ehr_sliderRadius, context.getResources().getDimensionPixelOffset(R.dimen.view_dp_10));

        // Must be read before initPaintTools, which copies it into valTrackerPaint; later changes
        // to this field are not picked up.
        sliderTrackerColor = a.getColor(R.styleable.ColorValBarView_ehr_sliderColor, DEFAULT_SLIDER_COLOR);

        // Done with the TypedArray. Recycle it for later use
        a.recycle();

        // Initialize all of the Paint tools to be used
        initPaintTools();

        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    private void initPaintTools() {
        valPaint = new Paint();

        valTrackerPaint = new Paint();
        valTrackerPaint.setColor(sliderTrackerColor);
        valTrackerPaint.setStyle(Paint.Style.FILL);
        valTrackerPaint.setAntiAlias(true);
    }

    /**
     * Applies the touch only during a gesture that went down inside drawingRect. The check uses
     * the down point, so a drag started inside keeps updating outside the view, with x clamped in
     * pointToVal.
     */
    private boolean moveTrackersIfNeeded(MotionEvent event) {
        if (startTouchPoint == null) {
            return false;
        }

        boolean update = false;
        int startX = startTouchPoint.x;
        int startY = startTouchPoint.y;

        if (drawingRect.contains(startX, startY)) {
            val = pointToVal(event.getX());
            update = true;
        }

        return update;
    }

    /**
     * Clamps x to valRect and scales it to 0..1. With left 11 and width 200, x = 161 gives 150 /
     * 200 = 0.75, x = 0 gives 0 and x = 400 gives 1.
     */
    private float pointToVal(float x) {
        Rect rect = valRect;
        float width = rect.width();

        // Clamp x to the bar and scale it to 0..1
        return (1 / width) * (x < rect.left ? 0f : x > rect.right ? width : x - rect.left);
    }

    /**
     * Reverse mapping: val 0.75 on that bar gives x = (int) (0.75 * 200 + 11) = 161; y is the
     * bar's top and is ignored by the caller.
     */
    private Point valToPoint(float val) {
        Rect rect = valRect;
        float width = rect.width();

        Point p = new Point();
        p.x = (int) (val * width + rect.left);
        p.y = rect.top;
        return p;
    }

    private void setUpValRect() {
        Rect d = drawingRect;
        // Centres the bar on half of drawingRect's height and insets it by one border pixel. For
        // example, a 60 px tall view with 10 px padding has a drawingRect height of 40; with
        // ehrBarWidth 20 the bar spans y 11..29.
        valRect = new Rect(d.left + BORDER_WIDTH_PX, d.height() / 2 - ehrBarWidth / 2 + BORDER_WIDTH_PX, d.right - BORDER_WIDTH_PX, d.height() / 2 + ehrBarWidth / 2 - BORDER_WIDTH_PX);
    }

    public float getVal() {
        return val;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing can be drawn when padding leaves no area, and Bitmap.createBitmap rejects such
        // sizes.
        if (drawingRect.width() <= 0 || drawingRect.height() <= 0) {
            return;
        }

        // Draw the val panel
        drawSatValPanel(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Initialize the rectangle instances for this view's drawing areas
        initDrawingRects();

        // Set up the component areas
        setUpValRect();
    }

    /**
     * Scale the drawing regions
     */
    private void initDrawingRects() {
        drawingRect = new Rect();
        drawingRect.left = getPaddingLeft();
        drawingRect.right = getWidth() - getPaddingRight();
        drawingRect.top = getPaddingTop();
        drawingRect.bottom = getHeight() - getPaddingBottom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean update = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point decides, for the whole gesture, whether it drives the slider.
                startTouchPoint = new Point((int) event.getX(), (int) event.getY());
                update = moveTrackersIfNeeded(event);
                break;

            case MotionEvent.ACTION_MOVE:
                update = moveTrackersIfNeeded(event);
                break;

            case MotionEvent.ACTION_UP:
                // Once the point is cleared, moveTrackersIfNeeded returns false, so ACTION_UP
                // itself never changes val.
                startTouchPoint = null;
                update = moveTrackersIfNeeded(event);
                break;
        }

        // Only touch-driven changes reach the listener; setVal does not notify.
        if (update) {
            if (onColorValChangedListener != null) {
                onColorValChangedListener.onValChanged(val);
            }

            invalidate();
            return true;
        }

        // Gestures that started outside drawingRect go to the default View handling.
        return super.onTouchEvent(event);
    }

    public void setHue(float hue) {
        this.hue = hue;
        // The next draw sees a hue mismatch and rebuilds the gradient.
        invalidate();
    }

    public void setVal(float val) {
        // No clamping and no listener call; values outside 0..1 draw the tracker past the bar.
        this.val = val;
        invalidate();
    }

    /**
     * Set a OnColorValChangedListener to get notified when the val
     * selected by the user has changed.
     *
     * @param listener
     */
    public void setOnColorSatChangedListener(OnColorValChangedListener listener) {
        onColorValChangedListener = listener;
    }

    /**
     * Interface for a callback when the val selected has been changed by the
     * user
     */
    public interface OnColorValChangedListener {
        /**
         * Notification that the val selected by the user has changed.
         *
         * @param val value
         */
        void onValChanged(float val);
    }

    // Variable used for caching the val gradient for the panel.
    public class BitmapCache {
        public Canvas canvas;
        public Bitmap bitmap;
        /**
         * Hue the cached bitmap was last painted with.
         */
        public float value;

        private BitmapCache() {}
    }

}
