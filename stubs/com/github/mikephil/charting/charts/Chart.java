// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.charts.Chart): the base of all charts: holds the
// data, description, legend and x axis, animates, draws the legend and lets a drag scroll;
// subclasses draw the data.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the data, legend, description and x axis, and on each draw places the legend, then has the
 * subclass draw the chart, then draws the description. Unlike the library's Chart it has no
 * highlighting, no marker view and no listener for selected values.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final Description description = new Description();
    protected final Legend legend = new Legend();
    protected final XAxis xAxis = new XAxis();
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float phaseY = 1f;
    protected float extraLeft, extraTop, extraRight, extraBottom;
    private boolean highlightPerTap = true;
    private boolean touchEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private final GestureDetector gestureDetector;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only a press and a scroll are handled, and a scroll only feeds horizontal drags, whereas
        // the library's charts also rotate pies, zoom bar and line charts on pinch and double tap,
        // and highlight tapped values.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                return onDrag(dx);
            }
        });
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        setData(null);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    /** Taps select nothing in this stand-in; the flag is kept. */
    public boolean isHighlightPerTapEnabled() {
        return highlightPerTap;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** Scrolling after a fling is not animated by this stand-in; the value is kept. */
    public float getDragDecelerationFrictionCoef() {
        return dragDecelerationFrictionCoef;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    /** Extra space around the drawn chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
    }

    public float getExtraTopOffset() {
        return extraTop;
    }

    public void setExtraTopOffset(float offset) {
        extraTop = offset;
    }

    public float getExtraRightOffset() {
        return extraRight;
    }

    public void setExtraRightOffset(float offset) {
        extraRight = offset;
    }

    public void animateY(int durationMillis) {
        animateY(durationMillis, Easing.Linear);
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            phaseY = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Scrolls the chart by dx pixels; returns whether it could. */
    protected boolean onDrag(float dx) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) return super.onTouchEvent(event);
        return gestureDetector.onTouchEvent(event);
    }

    /** The legend's labels and colours: one per data set (subclasses may list entries instead). */
    protected List<Object[]> legendEntries() {
        List<Object[]> entries = new ArrayList<>();
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (set.getLabel() != null && !set.getLabel().isEmpty()) entries.add(new Object[]{set.getLabel(), set.getColor(0)});
        }
        return entries;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            textPaint.setColor(0xFF888888);
            textPaint.setTextSize(dp(12));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        RectF content = viewPortHandler.getContentRect();
        content.set(getPaddingLeft() + dp(extraLeft), getPaddingTop() + dp(extraTop), getWidth() - getPaddingRight() - dp(extraRight), getHeight() - getPaddingBottom() - dp(extraBottom));
        drawLegend(canvas, content);
        drawChart(canvas, content);
        if (description.isEnabled() && !description.getText().isEmpty()) {
            textPaint.setColor(description.getTextColor());
            textPaint.setTextSize(dp(description.getTextSize()));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - dp(description.getXOffset()), getHeight() - dp(description.getYOffset()), textPaint);
        }
    }

    /** Draws the legend at its place and shrinks the content rect by the space it takes. */
    private void drawLegend(Canvas canvas, RectF content) {
        if (!legend.isEnabled()) return;
        List<Object[]> entries = legendEntries();
        if (entries.isEmpty()) return;
        textPaint.setTextSize(dp(legend.getTextSize()));
        textPaint.setTextAlign(Paint.Align.LEFT);
        float form = dp(legend.getFormSize()), space = dp(legend.getXEntrySpace()), line = textPaint.getFontSpacing();
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float width = 0;
        for (Object[] e : entries) {
            float w = form + space / 2 + textPaint.measureText((String) e[0]);
            width = vertical ? Math.max(width, w) : width + w + space;
        }
        int rows = vertical ? entries.size() : 1;
        if (!vertical && legend.isWordWrapEnabled() && width > content.width()) rows = (int) Math.ceil(width / content.width()) + 1;
        float height = rows * line;
        float x, y;
        if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) x = content.right - Math.min(width, content.width()) - dp(legend.getXOffset());
        else if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER) x = content.centerX() - Math.min(width, content.width()) / 2;
        else x = content.left + dp(legend.getXOffset());
        if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            y = content.top + dp(legend.getYOffset());
            if (!legend.isDrawInsideEnabled() && !vertical) content.top += height + dp(legend.getYOffset());
        } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.CENTER) {
            y = content.centerY() - height / 2;
        } else {
            y = content.bottom - height - dp(legend.getYOffset());
            if (!legend.isDrawInsideEnabled() && !vertical) content.bottom -= height + dp(legend.getYOffset());
        }
        if (!legend.isDrawInsideEnabled() && vertical) {
            if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) content.right -= width + dp(legend.getXOffset());
            else if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) content.left += width + dp(legend.getXOffset());
        }
        float cx = x, cy = y;
        for (Object[] e : entries) {
            float w = form + space / 2 + textPaint.measureText((String) e[0]);
            if (!vertical && cx + w > x + content.width() && cx > x) {
                cx = x;
                cy += line;
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor((Integer) e[1]);
            canvas.drawRect(cx, cy + (line - form) / 2, cx + form, cy + (line + form) / 2, paint);
            textPaint.setColor(legend.getTextColor());
            canvas.drawText((String) e[0], cx + form + space / 2, cy + line - textPaint.descent(), textPaint);
            if (vertical) cy += line;
            else cx += w + space;
        }
    }

    /** Draws the data into the content rect. */
    protected abstract void drawChart(Canvas canvas, RectF content);
}
