// Stand-in for MPAndroidChart 3.0 as relocated to com.ehrold.mikephil.charting (interfaces.datasets.IBarDataSet): a data set of bars.
package com.ehrold.mikephil.charting.interfaces.datasets;

import com.ehrold.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
}
