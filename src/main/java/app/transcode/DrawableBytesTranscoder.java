package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * Chooses a byte transcoder by the drawable's runtime type.
 */
public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
	public final BitmapPool bitmapPool;
	public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
	public final ResourceTranscoder<com.bumptech.glide.load.resource.gif.GifDrawable, byte[]> gifTranscoder;

	public DrawableBytesTranscoder(@NonNull BitmapPool bitmapPool, @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
								   @NonNull ResourceTranscoder<com.bumptech.glide.load.resource.gif.GifDrawable, byte[]> gifTranscoder) {
		this.bitmapPool = bitmapPool;
		this.bitmapTranscoder = bitmapTranscoder;
		this.gifTranscoder = gifTranscoder;
	}

	@Nullable
	@Override
	public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode, @NonNull com.bumptech.glide.load.Options options) {
		Drawable drawable = toTranscode.get();
		// BitmapDrawables are wrapped with bitmapPool and sent to bitmapTranscoder. GifDrawable drawables
		// go to gifTranscoder. Any other drawable type yields null.
		if (drawable instanceof BitmapDrawable) {
			return bitmapTranscoder.transcode(
					BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
		} else if (drawable instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
			return gifTranscoder.transcode(asGifResource(toTranscode), options);
		} else {
			return null;
		}
	}

	@NonNull
	public static Resource<com.bumptech.glide.load.resource.gif.GifDrawable> asGifResource(@NonNull Resource<Drawable> drawable) {
		// Unchecked cast through the raw type. It is valid here only because transcode checks
		// instanceof GifDrawable before calling it.
		return (Resource<com.bumptech.glide.load.resource.gif.GifDrawable>) (Resource) drawable;
	}
}
