// Stand-in for MPAndroidChart 3.0 as relocated to com.ehrold.mikephil.charting (data.CombinedData): bar data and line data drawn in one chart.
package com.ehrold.mikephil.charting.data;

import com.ehrold.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;

public class CombinedData extends ChartData<IDataSet<? extends Entry>> {
    private BarData barData;
    private LineData lineData;

    public CombinedData() {
        super(new ArrayList<>());
    }

    public void setData(BarData data) {
        barData = data;
        rebuild();
    }

    public void setData(LineData data) {
        lineData = data;
        rebuild();
    }

    public BarData getBarData() {
        return barData;
    }

    public LineData getLineData() {
        return lineData;
    }

    private void rebuild() {
        // Bar sets go first here, while the library's CombinedData lists line data sets before bar
        // data sets.
        dataSets.clear();
        if (barData != null) dataSets.addAll(barData.getDataSets());
        if (lineData != null) dataSets.addAll(lineData.getDataSets());
    }
}
