// Stand-in for MPAndroidChart 3.0 as relocated to com.ehrold.mikephil.charting (data.BarDataSet): a data set of bars.
package com.ehrold.mikephil.charting.data;

import com.ehrold.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }
}
