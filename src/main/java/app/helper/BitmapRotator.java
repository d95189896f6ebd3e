package app.helper;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Turns bitmaps by a number of degrees.
 */
public class BitmapRotator {

    /**
     * A new bitmap rotated clockwise by degrees (negative turns counter-clockwise); the same
     * bitmap when it is null or degrees is a whole turn.
     */
    public static Bitmap rotateToDegrees(Bitmap bitmap, float degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
