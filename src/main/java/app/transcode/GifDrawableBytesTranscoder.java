/*
 * Returns the bytes that back a GifDrawable as a byte-array resource, without re-encoding the
 * frames.
 */
package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import java.nio.ByteBuffer;

public class GifDrawableBytesTranscoder implements ResourceTranscoder<com.bumptech.glide.load.resource.gif.GifDrawable, byte[]> {

	@Nullable
	@Override
	public Resource<byte[]> transcode(@NonNull Resource<com.bumptech.glide.load.resource.gif.GifDrawable> toTranscode, @NonNull com.bumptech.glide.load.Options options) {
		com.bumptech.glide.load.resource.gif.GifDrawable drawable = toTranscode.get();
		// Unlike the bitmap transcoder, this does not recycle the input resource, so the drawable
		// stays usable afterward.
		ByteBuffer byteBuffer = drawable.getBuffer();
		return new com.bumptech.glide.load.resource.bytes.BytesResource(com.bumptech.glide.util.ByteBufferUtil.toBytes(byteBuffer));
	}
}
