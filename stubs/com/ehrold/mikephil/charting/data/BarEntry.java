// Stand-in for MPAndroidChart 3.0 as relocated to com.ehrold.mikephil.charting (data.BarEntry): one bar.
package com.ehrold.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
