// Stand-in for MPAndroidChart 3.0 as relocated to com.ehrold.mikephil.charting (interfaces.datasets.IDataSet): a labelled list of entries and how they are drawn.
package com.ehrold.mikephil.charting.interfaces.datasets;

import com.ehrold.mikephil.charting.components.YAxis;
import com.ehrold.mikephil.charting.data.Entry;
import com.ehrold.mikephil.charting.formatter.IValueFormatter;

public interface IDataSet<T extends Entry> {
    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    int getColor(int index);

    YAxis.AxisDependency getAxisDependency();

    boolean isDrawValuesEnabled();

    void setDrawValues(boolean enabled);

    IValueFormatter getValueFormatter();

    void setValueFormatter(IValueFormatter formatter);

    float getValueTextSize();

    void setValueTextSize(float size);

    int getValueTextColor();

    void setValueTextColor(int color);

    boolean isHighlightEnabled();

    void setHighlightEnabled(boolean enabled);

    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();
}
