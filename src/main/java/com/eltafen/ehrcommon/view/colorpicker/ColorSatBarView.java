/*
 * A horizontal saturation slider: it paints a pill-shaped bar shading from white to the fully
 * saturated colour of the current hue, with a filled circle at the position of sat. onSizeChanged
 * must run before drawing or touch handling, because it builds drawingRect and then satRect, which
 * onDraw, pointToSatVal and satToPoint all read. Drawing renders the gradient into a BitmapCache
 * that is refilled only when hue differs from the hue it was painted with, and then masks it to
 * rounded ends on every frame. Touches that begin inside drawingRect turn the finger's x into a
 * 0..1 sat, notify the listener and redraw.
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

public class ColorSatBarView extends View {

    /**
     * Tracker fill used when the layout gives no ehr_sliderColor.
     */
    public static final int DEFAULT_SLIDER_COLOR = 0xFFBDBDBD;

    /**
     * Inset applied on every side when satRect is carved out of drawingRect.
     */
    public static final int BORDER_WIDTH_PX = 1;

    /**
     * Hue in degrees, given to Color.HSVToColor for the bar's saturated end and also compared
     * against the cache to decide whether to repaint.
     */
    public float hue = 360f;
    /**
     * Selected saturation as a fraction of the bar's width, 0 at the left end and 1 at the right;
     * touch input keeps it in that range, setSat does not.
     */
    public float sat = 1f;

    public int sliderTrackerColor = DEFAULT_SLIDER_COLOR;

    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP, so it is null whenever no gesture is in
     * progress.
     */
    public Point startTouchPoint = null;

    public int ehrBarWidth;
    // The size (in pixels) of the radius of the sat rectangle slider/tracker.
    public int ehrSliderRadius;

    public Paint satPaint;
    public Paint satTrackerPaint;

    public BitmapCache satBackgroundCache;

    public Rect satRect;
    public Rect drawingRect;

    // Variable used to notify the listener
    public OnColorSatChangedListener onColorSatChangedListener;

    public ColorSatBarView(Context context) {
        this(context, null);
    }

    public ColorSatBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorSatBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Draws an anti-aliased rounded rectangle with corner radius height / 2, then uses SRC_IN so
     * source pixels survive only where that shape is opaque. For a 200x18 bar the radius is 9, so
     * each end becomes a half circle. A new bitmap is allocated on every call.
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
        Rect rect = satRect;

        // Repaints only on first use or after hue has changed; otherwise the stored bitmap is
        // reused as is.
        if (satBackgroundCache == null || satBackgroundCache.value != hue) {

            // Create the cache on first use
            if (satBackgroundCache == null) {
                satBackgroundCache = new BitmapCache();
            }

            // Initialize a new Bitmap for the gradient image
            if (satBackgroundCache.bitmap == null) {
                // Allocated only once, so it keeps the size satRect had at that moment.
                satBackgroundCache.bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
            }

            // Initialize a new Canvas to draw the gradient image
            if (satBackgroundCache.canvas == null) {
                satBackgroundCache.canvas = new Canvas(satBackgroundCache.bitmap);
            }

            int colorPoint = Color.HSVToColor(new float[]{hue, 1f, 1f});

            // White on the left and the pure hue on the right, matching pointToSatVal, where the
            // left edge means sat 0 and the right edge sat 1.
            LinearGradient shader = new LinearGradient(rect.left, rect.top, rect.right, rect.top, Color.WHITE, colorPoint, Shader.TileMode.CLAMP);
            satPaint.setShader(shader);

            satBackgroundCache.canvas.drawRect(0, 0, satBackgroundCache.bitmap.getWidth(), satBackgroundCache.bitmap.getHeight(), satPaint);
            // Recording the hue lets later frames skip the repaint until setHue changes it.
            satBackgroundCache.value = hue;
        }

        // Draw the cache bitmap onto the content area with the supplied paint
        canvas.drawBitmap(createRoundImage(satBackgroundCache.bitmap, rect.width(), rect.height()), null, rect, null);

        // Draw the trackers
        canvas.drawCircle(satToPoint(sat).x, rect.centerY(), ehrSliderRadius, satTrackerPaint);
    }

    private void init(Context context, AttributeSet attrs) {

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ColorSatBarView);

        ehrBarWidth = a.getDimensionPixelOffset(R.styleable.ColorSatBarView_ehr_barWidth, context.getResources().getDimensionPixelOffset(R.dimen.view_dp_20));
        ehrSliderRadius = a.getDimensionPixelOffset(R.styleable.ColorSatBarView_ehr_sliderRadius, context.getResources().getDimensionPixelOffset(R.dimen.view_dp_10));
        // Read before initPaintTools copies it into satTrackerPaint; assigning the field
        // afterwards does not recolour the tracker.
        sliderTrackerColor = a.getColor(R.styleable.ColorSatBarView_ehr_sliderColor, DEFAULT_SLIDER_COLOR);

        // Done with the TypedArray. Recycle it for later use
        a.recycle();

        // Initialize all of the Paint tools to be used
        initPaintTools();

        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    private void initPaintTools() {
        satPaint = new Paint();

        satTrackerPaint = new Paint();
        satTrackerPaint.setColor(sliderTrackerColor);
        satTrackerPaint.setStyle(Paint.Style.FILL);
        satTrackerPaint.setAntiAlias(true);
    }

    /**
     * Updates sat only while a gesture is active and only if it went down inside drawingRect.
     * Because the test uses the down point, a drag that started inside keeps updating even after
     * the finger leaves the view, with x clamped by pointToSatVal.
     */
    private boolean moveTrackersIfNeeded(MotionEvent event) {
        if (startTouchPoint == null) {
            return false;
        }
        boolean update = false;

        int startX = startTouchPoint.x;
        int startY = startTouchPoint.y;

        if (drawingRect.contains(startX, startY)) {
            sat = pointToSatVal(event.getX());
            update = true;
        }

        return update;
    }

    /**
     * Clamps x to satRect and scales it to 0..1. With left 11 and right 211 (width 200), x = 111
     * gives 100 / 200 = 0.5, x = 5 gives 0 and x = 300 gives 1.
     */
    private float pointToSatVal(float x) {
        Rect rect = satRect;
        float width = rect.width();

        // Clamp x to the bar and scale it to 0..1
        return (1 / width) * (x < rect.left ? 0f : x > rect.right ? width : x - rect.left);
    }

    /**
     * Inverse of pointToSatVal: on the same bar, sat 0.5 gives x = (int) (0.5 * 200 + 11) = 111.
     * Only x is used when drawing the tracker.
     */
    private Point satToPoint(float sat) {
        Rect rect = satRect;
        float width = rect.width();

        Point p = new Point();
        p.x = (int) (sat * width + rect.left);
        p.y = rect.top;
        return p;
    }

    private void setUpSatRect() {
        Rect d = drawingRect;
        // Centres the bar on half of drawingRect's height and insets it by BORDER_WIDTH_PX. For
        // example, a 240x60 view with 10 px padding gives a drawingRect of height 40; with
        // ehrBarWidth 20 the bar spans x 11..229 and y 11..29.
        satRect = new Rect(d.left + BORDER_WIDTH_PX, d.height() / 2 - ehrBarWidth / 2 + BORDER_WIDTH_PX, d.right - BORDER_WIDTH_PX, d.height() / 2 + ehrBarWidth / 2 - BORDER_WIDTH_PX);
    }

    public float getSat() {
        return sat;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Padding can leave no area, and Bitmap.createBitmap rejects zero or negative sizes.
        if (drawingRect.width() <= 0 || drawingRect.height() <= 0) {
            return;
        }

        // Draw the sat panel
        drawSatValPanel(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Initialize the rectangle instances for this view's drawing areas
        initDrawingRects();

        // Set up the component areas
        setUpSatRect();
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
                // Clearing the point first makes the following call return false, so lifting the
                // finger produces no further update.
                startTouchPoint = null;
                update = moveTrackersIfNeeded(event);
                break;
        }
        // The listener hears only touch-driven changes; setSat never calls it.
        if (update) {
            if (onColorSatChangedListener != null) {
                onColorSatChangedListener.onSatChanged(sat);
            }

            invalidate();
            return true;
        }

        // Touches that did not start inside drawingRect fall through to the default View handling.
        return super.onTouchEvent(event);
    }

    // Variable used for caching the sat gradient for the panel.
    public class BitmapCache {
        public Canvas canvas;
        public Bitmap bitmap;
        /**
         * Hue the cached bitmap was last painted with.
         */
        public float value;

        private BitmapCache() {}
    }

    public void setHue(float hue) {
        this.hue = hue;
        invalidate();
    }

    /**
     * Stores and redraws without clamping; a value outside 0..1 places the tracker beyond the
     * bar's ends.
     */
    public void setSat(float sat) {
        this.sat = sat;
        invalidate();
    }

    /**
     * Set a OnColorSatChangedListener to get notified when the sat
     * selected by the user has changed.
     *
     * @param listener
     */
    public void setOnColorSatChangedListener(OnColorSatChangedListener listener) {
        onColorSatChangedListener = listener;
    }

    /**
     * Interface for a callback when the sat selected has been changed by the
     * user
     */
    public interface OnColorSatChangedListener {
        /**
         * Notification that the sat selected by the user has changed.
         *
         * @param sat sat value
         */
        void onSatChanged(float sat);
    }

}
