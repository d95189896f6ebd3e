// Stand-in for MPAndroidChart 3.0 as relocated to com.ehrold.mikephil.charting (listener.ChartTouchListener): the kinds of chart gesture.
package com.ehrold.mikephil.charting.listener;

public abstract class ChartTouchListener {
    public enum ChartGesture {
        NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }
}
