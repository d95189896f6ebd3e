// Stand-in for MPAndroidChart 3.0 as relocated to com.ehrold.mikephil.charting (charts.CombinedChart): bars and lines on the same
// axes (bars below, lines on top), from a CombinedData.
package com.ehrold.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.ehrold.mikephil.charting.components.YAxis;
import com.ehrold.mikephil.charting.data.BarData;
import com.ehrold.mikephil.charting.data.CombinedData;
import com.ehrold.mikephil.charting.data.LineData;
import com.ehrold.mikephil.charting.highlight.Highlight;

public class CombinedChart extends BarLineChartBase<CombinedData> {
    private final BarChart bars;
    private final LineChart lines;

    public CombinedChart(Context context) {
        this(context, null);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        bars = new Bars(context);
        lines = new Lines(context);
    }

    public BarData getBarData() {
        return mData == null ? null : mData.getBarData();
    }

    public void setDrawBarShadow(boolean enabled) {
        bars.setDrawBarShadow(enabled);
    }

    /** A tap selects only the bar under it in this stand-in. */
    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    @Override
    protected float xPadding() {
        return mData.getBarData() != null ? mData.getBarData().getBarWidth() / 2 : 0;
    }

    @Override
    protected void drawData(Canvas canvas) {
        // Only bar and line data are drawn, bars first; the library's CombinedChart also draws
        // bubble, candle and scatter data in its configurable draw order.
        if (mData.getBarData() != null) bars.drawBars(canvas, mData.getBarData());
        if (mData.getLineData() != null) lines.drawLines(canvas, mData.getLineData(), mData.getBarData() == null ? 0 : mData.getBarData().getDataSetCount());
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        int barSets = mData.getBarData() == null ? 0 : mData.getBarData().getDataSetCount();
        // A line entry within reach of the touch always wins, and bars are tried only after that;
        // the library instead picks the closest highlight among all the combined data.
        Highlight h = mData.getLineData() == null ? null : lines.nearest(mData.getLineData(), x, y, barSets);
        if (h != null) {
            entryIndex = lines.entryIndex;
            return h;
        }
        h = bars.barAt(mData.getBarData(), x, 0);
        entryIndex = bars.entryIndex;
        return h;
    }

    /** Draws bars with this chart's axes and window. */
    private class Bars extends BarChart {
        Bars(Context context) {
            super(context);
        }

        @Override
        protected float xPx(float x) {
            return CombinedChart.this.xPx(x);
        }

        @Override
        protected float yPx(float y, YAxis.AxisDependency dependency) {
            return CombinedChart.this.yPx(y, dependency);
        }

        @Override
        protected void drawBars(Canvas canvas, BarData data) {
            content = CombinedChart.this.content;
            super.drawBars(canvas, data);
        }

        @Override
        protected Highlight barAt(BarData data, float x, int indexOffset) {
            content = CombinedChart.this.content;
            return super.barAt(data, x, indexOffset);
        }
    }

    /** Draws lines with this chart's axes and window. */
    private class Lines extends LineChart {
        Lines(Context context) {
            super(context);
        }

        @Override
        protected float xPx(float x) {
            return CombinedChart.this.xPx(x);
        }

        @Override
        protected float yPx(float y, YAxis.AxisDependency dependency) {
            return CombinedChart.this.yPx(y, dependency);
        }

        @Override
        protected void drawLines(Canvas canvas, LineData data, int dataSetOffset) {
            content = CombinedChart.this.content;
            phaseX = CombinedChart.this.phaseX;
            super.drawLines(canvas, data, dataSetOffset);
        }
    }
}
