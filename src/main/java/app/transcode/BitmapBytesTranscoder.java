/*
 * Turns a decoded Bitmap into encoded bytes by compressing it into an in-memory stream and
 * wrapping the array as a byte resource.
 */
package app.transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
	public final Bitmap.CompressFormat compressFormat;
	public final int quality;

	public BitmapBytesTranscoder() {
		// Defaults to JPEG at quality 100, the top of the 0 to 100 range that Bitmap.compress
		// accepts.
		this(Bitmap.CompressFormat.JPEG, 100);
	}

	public BitmapBytesTranscoder(@NonNull Bitmap.CompressFormat compressFormat, int quality) {
		this.compressFormat = compressFormat;
		this.quality = quality;
	}

	@Nullable
	@Override
	public Resource<byte[]> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		toTranscode.get().compress(compressFormat, quality, os);
		// The input resource is recycled once encoded, so callers must not use it afterward.
		toTranscode.recycle();
		return new com.bumptech.glide.load.resource.bytes.BytesResource(os.toByteArray());
	}
}
