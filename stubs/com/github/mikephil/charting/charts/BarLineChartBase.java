// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.charts.BarLineChartBase): charts on x/y axes:
// computes the axis ranges from the data, draws the grid, axis lines and labels, shows a window of
// setVisibleXRangeMaximum x units that a drag scrolls, and maps values to pixels for the subclass.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Sizes a content rect from the label widths, maps x through a window that a drag slides and y
 * through each axis range, then lets the subclass draw inside it. Unlike the library, nothing here
 * zooms or moves the y axis, so the window width comes only from setVisibleXRangeMaximum.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected RectF content;
    private float visibleXMax = Float.MAX_VALUE;
    private float windowStart;
    private float xMin, xMax;
    private boolean autoScaleMinMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXMax = maxXRange;
    }

    /** Only the largest visible range matters to this stand-in, which does not zoom. */
    public void setVisibleXRangeMinimum(float minXRange) {
    }

    public void setVisibleXRange(float minXRange, float maxXRange) {
        setVisibleXRangeMaximum(maxXRange);
    }

    /** Shows the whole x range again from its start. */
    public void fitScreen() {
        windowStart = 0;
        invalidate();
    }

    /** This stand-in does not zoom, so scaling is always off. */
    public void setScaleEnabled(boolean enabled) {
    }

    /**
     * Ignored here, whereas the library, when this is on, zooms both axes together on a pinch.
     */
    public void setPinchZoom(boolean enabled) {
    }

    /** The y range always follows the data in this stand-in; the flag is kept. */
    public boolean isAutoScaleMinMaxEnabled() {
        return autoScaleMinMax;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        autoScaleMinMax = enabled;
    }

    /**
     * Ignored here, whereas the library, when this is on, fills the content area with the grid
     * background colour.
     */
    public void setDrawGridBackground(boolean enabled) {
    }

    /** Extra x space left and right of the data (half a bar for bar charts). */
    protected float xPadding() {
        return 0;
    }

    protected float visibleXRange() {
        return Math.min(visibleXMax, xMax - xMin);
    }

    /** The first x value shown. */
    protected float windowMin() {
        return xMin + windowStart;
    }

    @Override
    protected boolean onDrag(float dx) {
        float hidden = (xMax - xMin) - visibleXRange();
        if (hidden <= 0 || content == null) return false;
        windowStart = Math.max(0, Math.min(hidden, windowStart + dx / content.width() * visibleXRange()));
        invalidate();
        return true;
    }

    /** Pixel position of an x value along the category direction. */
    protected float xPx(float x) {
        return content.left + (x - windowMin()) / visibleXRange() * content.width();
    }

    /** Pixel position of a y value on the axis the data set depends on. */
    protected float yPx(float y, YAxis.AxisDependency dependency) {
        YAxis axis = dependency == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        return content.bottom - (y - axis.getAxisMinimum()) / range * content.height() * phaseY;
    }

    protected void calculateAxes() {
        xMin = mData.getXMin() - xPadding();
        xMax = mData.getXMax() + xPadding();
        if (xMax - xMin <= 0) xMax = xMin + 1;
        xAxis.calculate(xMin, xMax);
        xMin = xAxis.getAxisMinimum();
        xMax = xAxis.getAxisMaximum();
        float[] left = {Float.MAX_VALUE, -Float.MAX_VALUE}, right = {Float.MAX_VALUE, -Float.MAX_VALUE};
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            float[] r = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? right : left;
            r[0] = Math.min(r[0], set.getYMin());
            r[1] = Math.max(r[1], set.getYMax());
        }
        if (left[0] > left[1]) left = right[0] > right[1] ? new float[]{0, 1} : right;
        if (right[0] > right[1]) right = left;
        axisLeft.calculate(left[0], left[1]);
        axisRight.calculate(right[0], right[1]);
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        calculateAxes();
        textPaint.setTextSize(dp(axisLeft.getTextSize()));
        float leftLabels = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled() ? textPaint.measureText(axisLeft.getFormattedLabel(axisLeft.getAxisMaximum())) + dp(6) : 0;
        textPaint.setTextSize(dp(axisRight.getTextSize()));
        float rightLabels = axisRight.isEnabled() && axisRight.isDrawLabelsEnabled() ? textPaint.measureText(axisRight.getFormattedLabel(axisRight.getAxisMaximum())) + dp(6) : 0;
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        int lines = xAxis.isMultiLineLabel() ? 2 : 1;
        float xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? textPaint.getFontSpacing() * lines + dp(4) : 0;
        boolean top = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        content = new RectF(area.left + leftLabels, area.top + (top ? xLabels : textPaint.getFontSpacing() / 2), area.right - rightLabels, area.bottom - (top ? 0 : xLabels));
        viewPortHandler.getContentRect().set(content);
        drawYAxis(canvas, axisLeft, content.left, Paint.Align.RIGHT);
        drawYAxis(canvas, axisRight, content.right, Paint.Align.LEFT);
        drawXAxis(canvas, top);
        int save = canvas.save();
        canvas.clipRect(content.left, area.top, content.right, content.bottom);
        drawData(canvas);
        canvas.restoreToCount(save);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align) {
        if (!axis.isEnabled()) return;
        int count = axis.getLabelCount();
        paint.setStrokeWidth(dp(0.5f));
        textPaint.setTextSize(dp(axis.getTextSize()));
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(align);
        for (int i = 0; i < count; i++) {
            float value = axis.getAxisMinimum() + (axis.getAxisMaximum() - axis.getAxisMinimum()) * i / (count - 1);
            float y = content.bottom - content.height() * i / (count - 1);
            // Here the right axis draws grid lines only when the left axis has its grid off,
            // whereas the library draws grid lines for every enabled axis that has grid lines on.
            if (axis.isDrawGridLinesEnabled() && axis == axisLeft || axis.isDrawGridLinesEnabled() && !axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(axis.getGridColor());
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (axis.isDrawLabelsEnabled()) canvas.drawText(axis.getFormattedLabel(value), x + (align == Paint.Align.RIGHT ? -dp(3) : dp(3)), y + textPaint.getTextSize() / 3, textPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(axis.getAxisLineColor());
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
    }

    /** Labels at each step of the x axis (granularity at least), with grid lines and the axis line. */
    protected void drawXAxis(Canvas canvas, boolean top) {
        if (!xAxis.isEnabled()) return;
        float range = visibleXRange();
        float step = Math.max(xAxis.isGranularityEnabled() ? xAxis.getGranularity() : 0, range / xAxis.getLabelCount());
        if (step <= 0) step = 1;
        float first = (float) Math.ceil(windowMin() / step) * step;
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(dp(0.5f));
        float line = textPaint.getFontSpacing();
        for (float v = first; v <= windowMin() + range + 0.0001f; v += step) {
            float x = xPx(xAxis.isCenterAxisLabelsEnabled() ? v + step / 2 : v);
            if (x < content.left - 1 || x > content.right + 1) continue;
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(xAxis.getGridColor());
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            if (!xAxis.isDrawLabelsEnabled()) continue;
            String label = xAxis.getFormattedLabel(v);
            float y = top ? content.top - dp(4) - (xAxis.isMultiLineLabel() ? line : 0) : content.bottom + line;
            int max = xAxis.getTextMaxLengthAtLine();
            if (xAxis.isMultiLineLabel() && label != null && label.length() > max) {
                canvas.drawText(label.substring(0, max), x, y, textPaint);
                canvas.drawText(label.substring(max, Math.min(label.length(), 2 * max)), x, y + line, textPaint);
            } else if (label != null) {
                canvas.drawText(label, x, y, textPaint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            float y = top ? content.top : content.bottom;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
    }

    /** The text drawn for an entry's value. */
    protected String valueText(IDataSet<? extends Entry> set, Entry e, int dataSetIndex) {
        if (set.getValueFormatter() != null) return set.getValueFormatter().getPointLabel(e);
        return new AxisValue().getFormattedLabel(e.getY());
    }

    /** Draws the data sets (clipped to the content rect). */
    protected abstract void drawData(Canvas canvas);

    private static final class AxisValue extends AxisBase {
    }
}
