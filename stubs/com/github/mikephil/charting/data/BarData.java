// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.data.BarData): bar data sets, with the bar width and grouping of bars side by side.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    private float barWidth = 0.85f;
    private Float maxYValue;

    public BarData(IBarDataSet... dataSets) {
        super(dataSets);
    }

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public float getBarWidth() {
        return barWidth;
    }

    /** In x-axis units. */
    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /** Width of one group of bars (one bar of each data set), in x-axis units. */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return getDataSetCount() * (barWidth + barSpace) + groupSpace;
    }

    /** Places the i-th entries of all data sets side by side, groups starting at fromX. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int groups = 0;
        for (IBarDataSet set : dataSets) groups = Math.max(groups, set.getEntryCount());
        float groupWidth = getGroupWidth(groupSpace, barSpace);
        for (int i = 0; i < groups; i++) {
            float x = fromX + i * groupWidth + groupSpace / 2;
            for (IBarDataSet set : dataSets) {
                x += barSpace / 2 + barWidth / 2;
                if (i < set.getEntryCount()) set.getEntryForIndex(i).setX(x);
                x += barWidth / 2 + barSpace / 2;
            }
        }
    }

    /** The largest y the axes should show, as set by setMaxYValue (else the data's largest y). */
    public float getMaxYValue() {
        return maxYValue != null ? maxYValue : getYMax();
    }

    public void setMaxYValue(float maxYValue) {
        this.maxYValue = maxYValue;
    }
}
