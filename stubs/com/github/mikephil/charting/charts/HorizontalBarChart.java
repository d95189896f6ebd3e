// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.charts.HorizontalBarChart): a bar chart turned on
// its side: categories (x) run up the left edge, first at the bottom, bars grow to the right.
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

/**
 * Unlike the library, this draws no y-axis labels or grid lines. It puts one x label beside each
 * bar rather than one label per axis step, and ignores the label and grid settings of both y axes.
 */
public class HorizontalBarChart extends BarChart {
    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        calculateAxes();
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        float labels = 0;
        for (int i = 0; xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() && i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) labels = Math.max(labels, textPaint.measureText(xAxis.getFormattedLabel(set.getEntryForIndex(j).getX())));
        }
        content = new RectF(area.left + labels + dp(6), area.top, area.right, area.bottom);
        viewPortHandler.getContentRect().set(content);
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.RIGHT);
        paint.setStrokeWidth(dp(0.5f));
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                RectF bar = barRect(set, set.getEntryForIndex(j), mData);
                if (xAxis.isDrawLabelsEnabled()) canvas.drawText(xAxis.getFormattedLabel(set.getEntryForIndex(j).getX()), content.left - dp(4), bar.centerY() + textPaint.getTextSize() / 3, textPaint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        int save = canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    protected RectF barRect(IBarDataSet set, BarEntry e, BarData data) {
        YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        float zero = content.left + (Math.max(0, axis.getAxisMinimum()) - axis.getAxisMinimum()) / range * content.width();
        float end = content.left + (e.getY() - axis.getAxisMinimum()) / range * content.width() * phaseY;
        float half = data.getBarWidth() / 2;
        float span = visibleXRange();
        float top = content.bottom - (e.getX() + half - windowMin()) / span * content.height();
        float bottom = content.bottom - (e.getX() - half - windowMin()) / span * content.height();
        return new RectF(zero, top, Math.max(zero, end), bottom);
    }

    /**
     * The bar shadow set with setDrawBarShadow is never drawn here, whereas the library draws it
     * behind horizontal bars too.
     */
    @Override
    protected void drawBars(Canvas canvas, BarData data) {
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                RectF bar = barRect(set, e, data);
                paint.setColor(set.getColor(j));
                canvas.drawRect(bar, paint);
                if (set.isDrawValuesEnabled()) {
                    textPaint.setTextSize(dp(set.getValueTextSize()));
                    textPaint.setColor(set.getValueTextColor());
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(valueText(set, e, i), bar.right + dp(3), bar.centerY() + textPaint.getTextSize() / 3, textPaint);
                }
            }
        }
    }
}
