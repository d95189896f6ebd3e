package com.dravivex.ehr;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyBitmap;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

/**
 * Robolectric's legacy graphics keeps no pixels for a bitmap made from another through a matrix that scales
 * or turns it (the scanner's preview is its photo fitted to its frame). This shadow draws them as a device
 * does: the source's part mapped through the matrix (scale, skew, move), its bounds moved to the new bitmap's origin.
 */
@Implements(Bitmap.class)
public class MatrixBitmapShadow extends ShadowLegacyBitmap {

    @Implementation
    protected static Bitmap createBitmap(Bitmap src, int x, int y, int width, int height, Matrix matrix, boolean filter) {
        if (matrix == null || matrix.isIdentity()) return ShadowLegacyBitmap.createBitmap(src, x, y, width, height, matrix, filter);
        RectF bounds = new RectF(0, 0, width, height);
        matrix.mapRect(bounds);
        BufferedImage from = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, x, y, width, height);
        from.setRGB(0, 0, width, height, pixels, 0, width);
        BufferedImage to = new BufferedImage(Math.round(bounds.width()), Math.round(bounds.height()), BufferedImage.TYPE_INT_ARGB);
        float[] m = new float[9];
        matrix.getValues(m);
        Graphics2D g = to.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, filter
                ? RenderingHints.VALUE_INTERPOLATION_BILINEAR : RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        g.translate(-bounds.left, -bounds.top);
        g.transform(new AffineTransform(m[Matrix.MSCALE_X], m[Matrix.MSKEW_Y], m[Matrix.MSKEW_X], m[Matrix.MSCALE_Y],
                m[Matrix.MTRANS_X], m[Matrix.MTRANS_Y]));
        g.drawImage(from, 0, 0, null);
        g.dispose();
        int w = to.getWidth(), h = to.getHeight();
        return Bitmap.createBitmap(to.getRGB(0, 0, w, h, null, 0, w), w, h, src.getConfig());
    }
}
