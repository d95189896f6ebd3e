// Stand-in for MPAndroidChart 3.0 as relocated to com.ehrold.mikephil.charting (formatter.IValueFormatter): the text drawn for an entry's value.
package com.ehrold.mikephil.charting.formatter;

import com.ehrold.mikephil.charting.data.Entry;
import com.ehrold.mikephil.charting.utils.ViewPortHandler;

public interface IValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
