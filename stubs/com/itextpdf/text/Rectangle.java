// Stand-in for iText 5's com.itextpdf.text.Rectangle (served, but under the AGPL, which this
// project does not take): a page or box size in points (1/72 inch).
package com.itextpdf.text;

public class Rectangle {
    private final float width;
    private final float height;

    public Rectangle(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
