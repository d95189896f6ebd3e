package app.transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import a3.f_2;

import d3.s_2;

import java.io.ByteArrayOutputStream;

/**
 * Encodes a bitmap resource into a byte array using a fixed compression format and quality.
 */
public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
	public final Bitmap.CompressFormat compressFormat;
	public final int quality;

	public BitmapBytesTranscoder() {
		// Defaults to JPEG at quality 100.
		this(Bitmap.CompressFormat.JPEG, 100);
	}

	public BitmapBytesTranscoder(@NonNull Bitmap.CompressFormat compressFormat, int quality) {
		this.compressFormat = compressFormat;
		this.quality = quality;
	}

	@Nullable
	@Override
	public s_2<byte[]> transcode(@NonNull s_2<Bitmap> toTranscode, @NonNull f_2 options) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		toTranscode.get().compress(compressFormat, quality, os);
		// The input resource is recycled once compression finishes, so the caller must not use
		// toTranscode afterwards.
		toTranscode.recycle();
		return new m3.b(os.toByteArray());
	}
}
