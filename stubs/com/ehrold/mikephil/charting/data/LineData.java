// Stand-in for MPAndroidChart 3.0 as relocated to com.ehrold.mikephil.charting (data.LineData): line data sets.
package com.ehrold.mikephil.charting.data;

import com.ehrold.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData extends ChartData<ILineDataSet> {
    public LineData() {
        super();
    }

    public LineData(ILineDataSet... dataSets) {
        super(dataSets);
    }

    public LineData(List<ILineDataSet> dataSets) {
        super(dataSets);
    }
}
