// Stand-in for MPAndroidChart 3.0 as relocated to com.ehrold.mikephil.charting (formatter.PercentFormatter): a value as a percentage with one decimal.
package com.ehrold.mikephil.charting.formatter;

import com.ehrold.mikephil.charting.components.AxisBase;
import com.ehrold.mikephil.charting.data.Entry;
import com.ehrold.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class PercentFormatter implements IValueFormatter, IAxisValueFormatter {
    private final DecimalFormat format;

    public PercentFormatter() {
        this(new DecimalFormat("###,###,##0.0"));
    }

    public PercentFormatter(DecimalFormat format) {
        this.format = format;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return format.format(value) + " %";
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return format.format(value) + " %";
    }
}
