// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.charts.BarChart): draws each entry as a bar of
// barWidth x units centred on its x, from 0 to its y, with its value above it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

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
}
