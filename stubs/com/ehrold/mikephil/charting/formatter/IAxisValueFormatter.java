// Stand-in for MPAndroidChart 3.0 as relocated to com.ehrold.mikephil.charting (formatter.IAxisValueFormatter): the text of an axis label.
package com.ehrold.mikephil.charting.formatter;

import com.ehrold.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
