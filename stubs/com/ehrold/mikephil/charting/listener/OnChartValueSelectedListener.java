// Stand-in for MPAndroidChart 3.0 as relocated to com.ehrold.mikephil.charting (listener.OnChartValueSelectedListener): told which entry a tap selected.
package com.ehrold.mikephil.charting.listener;

import com.ehrold.mikephil.charting.data.Entry;
import com.ehrold.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
