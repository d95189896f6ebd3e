/*
 * Horizontal hue slider: a rainbow bar runs from hue 360 at the left to 0 at the right, is clipped
 * to a pill shape, and has a round thumb at the current hue. A touch that begins inside the padded
 * drawing area moves the hue to the touch x. The new hue is then pushed to any bound saturation
 * and value bars, their values are read back, and the combined HSV color with the stored alpha
 * goes to the listener. setSatView and setValView register callbacks so changes in those bars
 * reach the same listener, and setColor splits an ARGB color into alpha and HSV and pushes them
 * into every bar. drawingRect and hueRect are built in onSizeChanged and must exist before onDraw
 * or any touch is handled.
 */
package com.eltafen.ehrcommon.view.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.eltafen.ehrcommon.view.R;

public class ColorPickerBarView extends View {
    public static final int BORDER_WIDTH_PX = 1;
    public int ehrBarWidth;
    public int ehrSliderRadius;
    public static final int DEFAULT_SLIDER_COLOR = 0xFFBDBDBD;

    /**
     * Starts at 360, which hueToPoint places at the left edge of the bar.
     */
    public float hue = 360f;
    public float sat = 1f;
    public float val = 1f;

    public int sliderTrackerColor = DEFAULT_SLIDER_COLOR;
    /**
     * Where the current gesture's ACTION_DOWN landed; it is null between gestures, and
     * moveTrackersIfNeeded ignores events while it is null.
     */
    public Point startTouchPoint = null;
    /**
     * Set by setColor and applied to every color reported to the listener.
     */
    public int alpha = 0xff;

    /**
     * 滑块画笔
     */
    public Paint hueAlphaTrackerPaint;
    /**
     * 饱和度视图
     */
    public ColorSatBarView satView;
    /**
     * 亮度视图
     */
    public ColorValBarView valView;

    public OnColorChangedListener onColorChangedListener;

    public Rect drawingRect;
    public Rect hueRect;

    /**
     * 缓存绘制hue的bitmap
     */
    public BitmapCache hueBackgroundCache;

    public ColorPickerBarView(Context context) {
        this(context, null);
    }

    public ColorPickerBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ColorPickerBarView);
        ehrBarWidth = ta.getDimensionPixelOffset(R.styleable.ColorPickerBarView_ehr_barWidth, context.getResources().getDimensionPixelOffset(R.dimen.view_dp_20));
        ehrSliderRadius = ta.getDimensionPixelOffset(R.styleable.ColorPickerBarView_ehr_sliderRadius, context.getResources().getDimensionPixelOffset(R.dimen.view_dp_10));
        sliderTrackerColor = ta.getColor(R.styleable.ColorPickerBarView_ehr_sliderColor, DEFAULT_SLIDER_COLOR);
        ta.recycle();
        initPaintTools();
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Returns true only when the gesture began inside drawingRect; after that, moves outside the
     * rect still update the hue, clamped by pointToHue.
     */
    private boolean moveTrackersIfNeeded(MotionEvent event) {
        if (startTouchPoint == null) {
            return false;
        }
        boolean update = false;

        int startX = startTouchPoint.x;
        int startY = startTouchPoint.y;

        if (drawingRect.contains(startX, startY)) {
            hue = pointToHue(event.getX());
            update = true;
        }

        return update;
    }

    private float pointToHue(float x) {
        float hue;
        int width = hueRect.width();
        int left = hueRect.left;

        // Clamps x to the bar, then maps its offset inversely onto 0..360: with width 300, left 10
        // and x 85, the offset is 75 and the hue is 360 - 90 = 270. Left of the bar gives 360, and
        // right of it gives 0.
        if (x < left) {
            hue = 0;
        } else if (x > hueRect.right) {
            hue = width;
        } else {
            hue = (x - left);
        }
        hue = 360f - (hue * 360f) / width;

        return hue;
    }

    private void setUpHueRect() {
        // calculate rectangle for drawing
        int left = drawingRect.left + 1;
        // The band is ehrBarWidth thick and centered on half the drawing rect's height, with 1 px
        // trimmed from each side.
        int top = drawingRect.height() / 2 - ehrBarWidth / 2 + 1;
        int bottom = drawingRect.height() / 2 + ehrBarWidth / 2 - 1;
        int right = drawingRect.right - 1;

        hueRect = new Rect(left, top, right, bottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn when padding leaves no room.
        if (drawingRect.width() <= 0 || drawingRect.height() <= 0) {
            return;
        }
        drawHuePanel(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 宽高改变时重新构建矩形的位置
        // New size, new bounds, new rect.
        drawingRect = new Rect();
        drawingRect.left = getPaddingLeft();
        drawingRect.right = w - getPaddingRight();
        drawingRect.top = getPaddingTop();
        drawingRect.bottom = h - getPaddingBottom();
        // hueRect depends on drawingRect, so it is rebuilt right after it.
        setUpHueRect();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean update = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records the down point so moveTrackersIfNeeded can check where the gesture
                // started.
                startTouchPoint = new Point((int) event.getX(), (int) event.getY());
                update = moveTrackersIfNeeded(event);
                break;
            case MotionEvent.ACTION_MOVE:
                update = moveTrackersIfNeeded(event);
                break;
            case MotionEvent.ACTION_UP:
                // The start point is cleared before the check, so moveTrackersIfNeeded returns
                // false and lifting the finger neither moves the hue nor notifies.
                startTouchPoint = null;
                update = moveTrackersIfNeeded(event);
                break;
            default:
                break;
        }

        if (update) {
            Log.i("color", "hue:" + hue);
            if (satView != null) {
                // Pushes the new hue, then reads the saturation back so the reported color uses
                // the bar's current value.
                satView.setHue(hue);
                sat = satView.getSat();
            }

            if (valView != null) {
                valView.setHue(hue);
                val = valView.getVal();
            }

            if (onColorChangedListener != null) {
                int color = Color.HSVToColor(alpha, new float[]{hue, sat, val});
                onColorChangedListener.onColorChanged(color);
            }
            invalidate();
            return true;
        }

        // Events that did not change the hue fall through to default View handling.
        return super.onTouchEvent(event);
    }

    /**
     * 设置颜色
     *
     * @param color
     * @param callback
     */
    public void setColor(int color, boolean callback) {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int blue = Color.blue(color);
        int green = Color.green(color);

        float[] hsv = new float[3];
        // Produces hue in 0..360 and saturation and value in 0..1; for example, pure red 255,0,0
        // gives {0, 1, 1}.
        Color.RGBToHSV(red, green, blue, hsv);
        this.alpha = alpha;
        hue = hsv[0];
        sat = hsv[1];
        val = hsv[2];
        if (satView != null) {
            satView.setHue(hue);
            satView.setSat(sat);
        }

        if (valView != null) {
            valView.setHue(hue);
            valView.setVal(val);
        }

        //rgb改变的时候也要回调
        if (callback && onColorChangedListener != null) {
            // Passing callback false lets a caller set the color without the listener firing.
            onColorChangedListener.onColorChanged(Color.HSVToColor(this.alpha, new float[]{hue, sat, val}));
        }

        invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener onColorChangedListener) {
        this.onColorChangedListener = onColorChangedListener;
    }

    /**
     * 绑定饱和度view
     *
     * @param satView
     */
    public void setSatView(ColorSatBarView satView) {
        this.satView = satView;
        // The reported color combines the new saturation with this view's hue, val and alpha at
        // the time of the callback.
        satView.setOnColorSatChangedListener(new ColorSatBarView.OnColorSatChangedListener() {
            @Override
            public void onSatChanged(float sat) {
                ColorPickerBarView.this.sat = sat;
                int color = Color.HSVToColor(alpha, new float[]{hue, sat, val});
                if (onColorChangedListener != null) {
                    onColorChangedListener.onColorChanged(color);
                }

            }
        });
    }

    /**
     * 绑定亮度view
     *
     * @param valView
     */
    public void setValView(ColorValBarView valView) {
        this.valView = valView;
        valView.setOnColorSatChangedListener(new ColorValBarView.OnColorValChangedListener() {
            @Override
            public void onValChanged(float val) {
                ColorPickerBarView.this.val = val;
                int color = Color.HSVToColor(alpha, new float[]{hue, sat, val});
                if (onColorChangedListener != null) {
                    onColorChangedListener.onColorChanged(color);
                }

            }
        });
    }


    public class BitmapCache {
        public Canvas canvas;
        public Bitmap bitmap;
        public float value;

        private BitmapCache() {}
    }

    /**
     * Draws an opaque pill with corner radius h/2, then SRC_IN keeps the source bitmap's pixels
     * only inside the pill; each call allocates a new bitmap.
     */
    private Bitmap createRoundImage(Bitmap mBitmap, int w, int h) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        RectF rectF = new RectF(0, 0, w, h);
        canvas.drawRoundRect(rectF, h / 2, h / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(mBitmap, 0, 0, paint);
        return output;
    }

    /**
     * 绘制hue
     *
     * @param canvas
     */
    private void drawHuePanel(Canvas canvas) {
        Rect r = hueRect;
        // The gradient is built once, on the first draw, at hueRect's size at that moment.
        if (hueBackgroundCache == null) {
            hueBackgroundCache = new BitmapCache();
            hueBackgroundCache.bitmap = Bitmap.createBitmap(r.width(), r.height(), Bitmap.Config.ARGB_8888);
            hueBackgroundCache.canvas = new Canvas(hueBackgroundCache.bitmap);

            // Builds one color per pixel column, with hue falling by 360/width per column: width
            // 300 gives 360, 358.8, and so on down to 1.2.
            int[] hueAargs = new int[(int) (r.width() + 0.5f)];

            float hue = 360f;

            for (int j = 0; j < hueAargs.length; j++) {
                hueAargs[j] = Color.HSVToColor(new float[]{hue, 1, 1});
                hue -= 360f / hueAargs.length;
            }

            Paint linePaint = new Paint();
            // Width 0 draws hairlines one pixel wide, so each column gets exactly one color.
            linePaint.setStrokeWidth(0f);

            for (int j = 0; j < hueAargs.length; j++) {
                linePaint.setColor(hueAargs[j]);
                hueBackgroundCache.canvas.drawLine(j, 0, j, hueBackgroundCache.bitmap.getHeight(), linePaint);
            }
        }

        // The pill mask is applied again on every draw from the cached square gradient.
        Bitmap roundBackground = createRoundImage(hueBackgroundCache.bitmap, r.width(), r.height());
        canvas.drawBitmap(roundBackground, null, r, null);
        //draw slide progress
        Point p = hueToPoint(hue);

        // The thumb is centered vertically on the bar at the x for the current hue.
        canvas.drawCircle(p.x, r.centerY(), ehrSliderRadius, hueAlphaTrackerPaint);
    }

    private Point hueToPoint(float hue) {
        final Rect r = hueRect;
        final float width = r.width();

        Point p = new Point();

        // Inverse of pointToHue: with width 300, left 10 and hue 270, x is 300 - 225 + 10 = 85.
        p.x = (int) (width - (hue * width / 360f) + r.left);
        p.y = r.top;

        return p;

    }

    private void initPaintTools() {
        hueAlphaTrackerPaint = new Paint();
        hueAlphaTrackerPaint.setColor(sliderTrackerColor);
        hueAlphaTrackerPaint.setStyle(Paint.Style.FILL);
        hueAlphaTrackerPaint.setAntiAlias(true);
    }

    /**
     * Receives the combined color as an ARGB int, with the alpha from setColor or the default
     * 0xff.
     */
    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

}
