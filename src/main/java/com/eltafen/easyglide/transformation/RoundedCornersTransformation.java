/*
 * Glide transformation that draws the source through a bitmap shader as a rounded rectangle into a
 * pooled bitmap of the source's size. equals, hashCode and the disk cache key all derive from
 * radius and margin, so equal values count as one transformation in Glide's caches.
 */
package com.eltafen.easyglide.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds all four corners of an image with the given radius (px),
 * drawing it inset by margin (px) on a transparent background.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String ID = "com.eltafen.easyglide.transformation.RoundedCornersTransformation";

    private final int radius;
    private final int margin;

    public RoundedCornersTransformation(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // outWidth and outHeight are unused, and the shader is not shifted by margin, so the image
        // is cropped, not scaled: 100x80 with margin 10 gives rect (10,10,90,70) and a transparent
        // 10 px border.
        canvas.drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The underscore keeps keys apart: radius 1, margin 20 and radius 12, margin 0 would both
        // give 120 without it.
        messageDigest.update((ID + radius + "_" + margin).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation
                && ((RoundedCornersTransformation) o).radius == radius
                && ((RoundedCornersTransformation) o).margin == margin;
    }

    @Override
    public int hashCode() {
        // Unequal instances can share a hash, as radius 1, margin 0 and radius 0, margin 100 both
        // add 1000; equals still tells them apart.
        return ID.hashCode() + radius * 1000 + margin * 10;
    }
}
