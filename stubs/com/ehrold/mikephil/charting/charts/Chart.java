// Stand-in for MPAndroidChart 3.0 as relocated to com.ehrold.mikephil.charting (charts.Chart): the base of all charts: holds the
// data, description, legend, x axis and marker; animates, reports taps (selected entry, gestures,
// the ChartOnClick) and draws the legend; subclasses draw the data and find the entry under a tap.
package com.ehrold.mikephil.charting.charts;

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

import com.ehrold.mikephil.charting.animation.Easing;
import com.ehrold.mikephil.charting.components.Description;
import com.ehrold.mikephil.charting.components.Legend;
import com.ehrold.mikephil.charting.components.MarkerView;
import com.ehrold.mikephil.charting.components.XAxis;
import com.ehrold.mikephil.charting.data.ChartData;
import com.ehrold.mikephil.charting.data.Entry;
import com.ehrold.mikephil.charting.highlight.Highlight;
import com.ehrold.mikephil.charting.interfaces.datasets.IDataSet;
import com.ehrold.mikephil.charting.listener.ChartTouchListener;
import com.ehrold.mikephil.charting.listener.OnChartGestureListener;
import com.ehrold.mikephil.charting.listener.OnChartValueSelectedListener;
import com.ehrold.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    /** Told of any tap on a chart whose setNeedClick(true) was called. */
    public interface ChartOnClick {
        void onClick();
    }

    protected T mData;
    protected final Description description = new Description();
    protected final Legend legend = new Legend();
    protected final XAxis xAxis = new XAxis();
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float phaseX = 1f, phaseY = 1f;
    protected float extraLeft, extraTop, extraRight, extraBottom;
    protected Highlight selected;
    protected Entry selectedEntry;
    private MarkerView marker;
    private boolean highlightPerTap = true;
    private boolean touchEnabled = true;
    private boolean needClick;
    private ChartOnClick chartOnClick;
    private OnChartValueSelectedListener valueSelectedListener;
    private OnChartGestureListener gestureListener;
    private final GestureDetector gestureDetector;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (gestureListener != null) gestureListener.onChartSingleTapped(e);
                if (needClick && chartOnClick != null) chartOnClick.onClick();
                if (highlightPerTap) select(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Only reports the double tap; the library by default also zooms in on it.
                if (gestureListener != null) gestureListener.onChartDoubleTapped(e);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (gestureListener != null) gestureListener.onChartLongPressed(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (gestureListener != null) gestureListener.onChartTranslate(e2, -dx, -dy);
                return onDrag(dx);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (gestureListener != null) gestureListener.onChartFling(e1, e2, vx, vy);
                return true;
            }
        });
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Takes any ChartData (callers pass a plain ChartData); it must be of this chart's kind. */
    @SuppressWarnings("unchecked")
    public void setData(ChartData data) {
        mData = (T) data;
        selected = null;
        selectedEntry = null;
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

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        valueSelectedListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setNeedClick(boolean needClick) {
        this.needClick = needClick;
    }

    public void setOnChartClick(ChartOnClick chartOnClick) {
        this.chartOnClick = chartOnClick;
    }

    /** Scrolling after a fling is not animated by this stand-in. */
    public void setDragDecelerationEnabled(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    /** Extra space around the drawn chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
    }

    public void setExtraTopOffset(float offset) {
        extraTop = offset;
    }

    public void setExtraRightOffset(float offset) {
        extraRight = offset;
    }

    public void animateX(int durationMillis) {
        animate(durationMillis, Easing.EasingOption.Linear, true);
    }

    public void animateY(int durationMillis) {
        animate(durationMillis, Easing.EasingOption.Linear, false);
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        animate(durationMillis, easing, false);
    }

    private void animate(int durationMillis, Easing.EasingOption easing, boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing::getInterpolation);
        animator.addUpdateListener(a -> {
            if (x) phaseX = (Float) a.getAnimatedValue();
            else phaseY = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private void select(float x, float y) {
        Highlight h = mData == null ? null : getHighlightByTouchPoint(x, y);
        Entry e = h == null ? null : mData.getDataSetByIndex(h.getDataSetIndex()).getEntryForIndex(entryIndex);
        if (h != null && !mData.getDataSetByIndex(h.getDataSetIndex()).isHighlightEnabled()) {
            h = null;
            e = null;
        }
        // A tap on the entry that is already selected selects it again here, whereas the library
        // clears the selection and reports onNothingSelected.
        selected = h;
        selectedEntry = e;
        if (valueSelectedListener != null) {
            if (e != null) valueSelectedListener.onValueSelected(e, h);
            else valueSelectedListener.onNothingSelected();
        }
        invalidate();
    }

    /** Set by getHighlightByTouchPoint: the index of the entry found in its data set. */
    protected int entryIndex;

    /** The entry under the touch point (its data set index, and entryIndex), or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Scrolls the chart by dx pixels; returns whether it could. */
    protected boolean onDrag(float dx) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) return super.onTouchEvent(event);
        if (gestureListener != null) {
            // Always passes ChartGesture.NONE, whereas the library reports the gesture actually
            // performed, such as a drag or zoom.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) gestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
            if (event.getActionMasked() == MotionEvent.ACTION_UP) gestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.NONE);
        }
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
        if (marker != null && selectedEntry != null) {
            marker.refreshContent(selectedEntry, selected);
            marker.draw(canvas, selected.getX(), selected.getY());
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
