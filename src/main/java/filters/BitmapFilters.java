/*
 * Each filter builds a ColorMatrix and hands it to apply. apply draws the source onto a new bitmap
 * of the same size through a Paint carrying that matrix, so the source bitmap is left unchanged.
 */
package filters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Colour filters for scanned pages: grey scale, and black and white split at mid grey.
 */
public class BitmapFilters {

    public static Bitmap getGrayBitmap(Bitmap bitmap) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 replaces each pixel's colour with its luminance while keeping alpha.
        matrix.setSaturation(0);
        return apply(bitmap, matrix);
    }

    /** Pixels with luminance above 128 turn white, the rest black. */
    public static Bitmap getBWBitmap(Bitmap bitmap) {
        // Each colour channel becomes 255 × (luminance − 128), which is then clamped to 0..255.
        // For example, luminance 129 gives 255 (white), while 128 gives 0 and 127 gives −255,
        // which clamps to 0 (black).
        float r = 0.299f * 255, g = 0.587f * 255, b = 0.114f * 255, offset = -128f * 255;
        ColorMatrix matrix = new ColorMatrix(new float[]{
                r, g, b, 0, offset,
                r, g, b, 0, offset,
                r, g, b, 0, offset,
                0, 0, 0, 1, 0});
        return apply(bitmap, matrix);
    }

    private static Bitmap apply(Bitmap bitmap, ColorMatrix matrix) {
        // The output always uses ARGB_8888, whatever config the source bitmap has.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(output).drawBitmap(bitmap, 0, 0, paint);
        return output;
    }
}
