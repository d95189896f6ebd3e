// Stand-in for MPAndroidChart 3.0 as relocated to com.ehrold.mikephil.charting (interfaces.datasets.ILineDataSet): a data set drawn as a line.
package com.ehrold.mikephil.charting.interfaces.datasets;

import com.ehrold.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
    float getLineWidth();

    int getCircleColor();

    float getCircleRadius();

    boolean isDrawFilledEnabled();

    int getFillColor();

    int getFillAlpha();
}
