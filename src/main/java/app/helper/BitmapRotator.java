package app.helper;

import android.graphics.Bitmap;

import bitmap.BitmapUtil;

/**
 * Turns bitmaps by a number of degrees, through BitmapUtil.
 */
public class BitmapRotator {

    /**
     * A new bitmap rotated clockwise by degrees (negative turns counter-clockwise); the same
     * bitmap when it is null or degrees is a whole turn.
     */
    public static Bitmap rotateToDegrees(Bitmap bitmap, float degrees) {
        return BitmapUtil.rotateToDegrees(bitmap, Math.round(degrees));
    }
}
