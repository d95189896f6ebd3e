// Stand-in for RichText (com.zzhoujay.richtext.ImageHolder): one image of the rich text, with its
// source, wanted size and scale type.
package com.zzhoujay.richtext;

public class ImageHolder {
    public enum ScaleType {
        none, center, center_crop, center_inside, fit_center, fit_start, fit_end, fit_xy, fit_auto
    }

    private final String source;
    private final int position;
    /**
     * Unlike RichText's ImageHolder, this stub has no setters, so its size and scale type stay as
     * constructed.
     */
    private int width;
    private int height;
    private ScaleType scaleType;

    public ImageHolder(String source, int position, int width, int height, ScaleType scaleType) {
        this.source = source;
        this.position = position;
        this.width = width;
        this.height = height;
        this.scaleType = scaleType;
    }

    public String getSource() {
        return source;
    }

    public int getPosition() {
        return position;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }
}
