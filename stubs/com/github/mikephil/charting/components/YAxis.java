// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.components.YAxis): a y axis (left or right) and the space left above the data.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency dependency;
    private float spaceTop = 10f;

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return dependency;
    }

    public float getSpaceTop() {
        return spaceTop;
    }

    /** Percent of the range left free above the highest value. */
    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        super.calculate(Math.min(0, dataMin), dataMax + Math.abs(dataMax - Math.min(0, dataMin)) * spaceTop / 100f);
    }
}
