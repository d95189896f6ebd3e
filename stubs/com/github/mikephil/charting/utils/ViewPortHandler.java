// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.utils.ViewPortHandler): the chart's content area and its zoom limits.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF contentRect = new RectF();
    private float maxScaleX = Float.MAX_VALUE;
    private float maxScaleY = Float.MAX_VALUE;

    public RectF getContentRect() {
        return contentRect;
    }

    public void setMaximumScaleX(float scale) {
        // Zero is kept as given; MPAndroidChart treats 0 as no limit and re-applies the zoom
        // limits at once.
        maxScaleX = scale;
    }

    public void setMaximumScaleY(float scale) {
        maxScaleY = scale;
    }

    public float getMaxScaleX() {
        return maxScaleX;
    }

    public float getMaxScaleY() {
        return maxScaleY;
    }
}
