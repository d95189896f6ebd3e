// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.components.XAxis): the x axis and where its labels go.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    private XAxisPosition position = XAxisPosition.TOP;
    private boolean multiLineLabel;
    private int textMaxLengthAtLine = Integer.MAX_VALUE;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public boolean isMultiLineLabel() {
        return multiLineLabel;
    }

    /** Labels longer than textMaxLengthAtLine characters wrap onto more lines. */
    public void setMultiLineLabel(boolean multiLineLabel) {
        this.multiLineLabel = multiLineLabel;
    }

    public int getTextMaxLengthAtLine() {
        return textMaxLengthAtLine;
    }

    public void setTextMaxLengthAtLine(int length) {
        textMaxLengthAtLine = Math.max(1, length);
    }
}
