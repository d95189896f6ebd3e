// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.components.AxisBase): an axis' range, labels, grid and line.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private int gridColor = 0xFFA0A0A0;
    private int axisLineColor = 0xFFA0A0A0;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private int labelCount = 6;
    private boolean centerAxisLabels;
    private Float customMin;
    private Float customMax;
    private float axisMinimum;
    private float axisMaximum;

    /**
     * Returns null until a formatter is set; MPAndroidChart instead creates and returns a default
     * axis formatter.
     */
    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The label text for a value: the formatter's, else the value rounded to the granularity. */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) return valueFormatter.getAxisLabel(value, this);
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.valueOf(value);
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(int count) {
        labelCount = Math.max(2, Math.min(25, count));
    }

    public void setLabelCount(int count, boolean force) {
        // The force flag is ignored here; MPAndroidChart stores it to force exactly that many
        // labels.
        setLabelCount(count);
    }

    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels;
    }

    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }

    public void setAxisMinimum(float min) {
        customMin = min;
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customMax = max;
        axisMaximum = max;
    }

    /** The maximum follows the data again. */
    public void resetAxisMaximum() {
        customMax = null;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /** Sets the range from the data unless setAxisMinimum/Maximum fixed it. */
    public void calculate(float dataMin, float dataMax) {
        // Data limits are used as given; MPAndroidChart first widens them by its space-below and
        // space-above settings.
        axisMinimum = customMin != null ? customMin : dataMin;
        axisMaximum = customMax != null ? customMax : dataMax;
        // An empty range only raises the maximum by 1 here; MPAndroidChart also lowers the minimum
        // by 1.
        if (axisMaximum - axisMinimum == 0) axisMaximum = axisMinimum + 1;
    }
}
