// Stand-in for iText 5's com.itextpdf.text.Image (served, but under the AGPL, which this project
// does not take): a picture for a Document, from a file or from encoded bytes (PNG, JPEG, ...).
// Its size is its pixel size in points until scaled; it is placed at an absolute position or, by
// default, below what is already on the page, aligned left (0), center (1) or right (2).
package com.itextpdf.text;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

public class Image {
    public static final int LEFT = 0;
    public static final int MIDDLE = 1;
    public static final int RIGHT = 2;

    final Bitmap bitmap;
    float scaledWidth;
    float scaledHeight;
    int alignment = LEFT;
    float spacingBefore;
    float spacingAfter;
    boolean absolute;
    float absoluteX;
    float absoluteY;

    protected Image(Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            throw new IOException("the image could not be decoded");
        }
        this.bitmap = bitmap;
        this.scaledWidth = bitmap.getWidth();
        this.scaledHeight = bitmap.getHeight();
    }

    public static Image getInstance(String filename) throws IOException {
        return new Image(BitmapFactory.decodeFile(filename));
    }

    public static Image getInstance(byte[] imgb) throws IOException {
        return new Image(BitmapFactory.decodeByteArray(imgb, 0, imgb.length));
    }

    /** Scales the image, keeping its proportions, to the largest size that fits in the rectangle. */
    public void scaleToFit(Rectangle rectangle) {
        float scale = Math.min(rectangle.getWidth() / bitmap.getWidth(), rectangle.getHeight() / bitmap.getHeight());
        scaledWidth = bitmap.getWidth() * scale;
        scaledHeight = bitmap.getHeight() * scale;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setSpacingBefore(float spacing) {
        this.spacingBefore = spacing;
    }

    public void setSpacingAfter(float spacing) {
        this.spacingAfter = spacing;
    }

    /** Places the lower left corner of the image at (absoluteX, absoluteY) from the page's lower left corner. */
    public void setAbsolutePosition(float absoluteX, float absoluteY) {
        this.absolute = true;
        this.absoluteX = absoluteX;
        this.absoluteY = absoluteY;
    }

    public float getScaledWidth() {
        return scaledWidth;
    }

    public float getScaledHeight() {
        return scaledHeight;
    }
}
