// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.data.Entry): a point (x, y) with optional data; realValue is a value kept apart from the drawn y.
package com.github.mikephil.charting.data;

public class Entry {
    private float x;
    private float y;
    private Object data;
    private int realValue;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Entry(float x, float y, Object data) {
        this(x, y);
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public Object getData() {
        return data;
    }

    public int getRealValue() {
        return realValue;
    }

    public void setRealValue(int realValue) {
        this.realValue = realValue;
    }
}
