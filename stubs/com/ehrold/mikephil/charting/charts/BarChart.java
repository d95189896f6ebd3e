// Stand-in for MPAndroidChart 3.0 as relocated to com.ehrold.mikephil.charting (charts.BarChart): draws each entry as a bar of
// barWidth x units centred on its x, from 0 to its y, with its value above it; a tap selects a bar.
package com.ehrold.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.ehrold.mikephil.charting.components.YAxis;
import com.ehrold.mikephil.charting.data.BarData;
import com.ehrold.mikephil.charting.data.BarEntry;
import com.ehrold.mikephil.charting.highlight.Highlight;
import com.ehrold.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow;
    private boolean fitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() {
        return mData;
    }

    /** Draws a light full-height bar behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    /** Leaves half a bar of space at both ends of the x axis so no bar is cut. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    /** A tap selects only the bar under it in this stand-in. */
    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    @Override
    protected float xPadding() {
        return fitBars ? mData.getBarWidth() / 2 : 0;
    }

    /** The bar of this entry in pixels. */
    protected RectF barRect(IBarDataSet set, BarEntry e, BarData data) {
        float half = data.getBarWidth() / 2;
        float zero = yPx(Math.max(0, axisOf(set).getAxisMinimum()), set.getAxisDependency());
        return new RectF(xPx(e.getX() - half), Math.min(yPx(e.getY(), set.getAxisDependency()), zero), xPx(e.getX() + half), zero);
    }

    private YAxis axisOf(IBarDataSet set) {
        return set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
    }

    @Override
    protected void drawData(Canvas canvas) {
        drawBars(canvas, mData);
    }

    protected void drawBars(Canvas canvas, BarData data) {
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                RectF bar = barRect(set, e, data);
                if (drawBarShadow) {
                    paint.setColor(0xFFEEEEEE);
                    canvas.drawRect(bar.left, content.top, bar.right, content.bottom, paint);
                }
                paint.setColor(set.getColor(j));
                canvas.drawRect(bar, paint);
                if (set.isDrawValuesEnabled()) {
                    textPaint.setTextSize(dp(set.getValueTextSize()));
                    textPaint.setColor(set.getValueTextColor());
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(valueText(set, e, i), bar.centerX(), bar.top - dp(3), textPaint);
                }
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        return barAt(mData, x, 0);
    }

    /** The bar whose horizontal span holds x; data set indexes are counted from indexOffset. */
    protected Highlight barAt(BarData data, float x, int indexOffset) {
        if (content == null || data == null) return null;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                RectF bar = barRect(set, set.getEntryForIndex(j), data);
                if (x >= bar.left && x <= bar.right) {
                    entryIndex = j;
                    return new Highlight(bar.centerX(), bar.top, i + indexOffset);
                }
            }
        }
        return null;
    }
}
