package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import d3.s_2;

import e3.e_2;

import l3.g_2;

/**
 * Chooses a byte transcoder by the drawable's runtime type.
 */
public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
	public final e_2 bitmapPool;
	public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
	public final ResourceTranscoder<p3.b, byte[]> gifTranscoder;

	public DrawableBytesTranscoder(@NonNull e_2 bitmapPool, @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
								   @NonNull ResourceTranscoder<p3.b, byte[]> gifTranscoder) {
		this.bitmapPool = bitmapPool;
		this.bitmapTranscoder = bitmapTranscoder;
		this.gifTranscoder = gifTranscoder;
	}

	@Nullable
	@Override
	public s_2<byte[]> transcode(@NonNull s_2<Drawable> toTranscode, @NonNull a3.f_2 options) {
		Drawable drawable = toTranscode.get();
		// BitmapDrawables are wrapped with bitmapPool and sent to bitmapTranscoder. p3.b drawables
		// go to gifTranscoder. Any other drawable type yields null.
		if (drawable instanceof BitmapDrawable) {
			return bitmapTranscoder.transcode(
					g_2.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
		} else if (drawable instanceof p3.b) {
			return gifTranscoder.transcode(asGifResource(toTranscode), options);
		} else {
			return null;
		}
	}

	@NonNull
	public static s_2<p3.b> asGifResource(@NonNull s_2<Drawable> drawable) {
		// Unchecked cast through the raw type. It is valid here only because transcode checks
		// instanceof p3.b before calling it.
		return (s_2<p3.b>) (s_2) drawable;
	}
}
