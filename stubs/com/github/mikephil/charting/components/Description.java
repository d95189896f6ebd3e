// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.components.Description): the chart's description text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
