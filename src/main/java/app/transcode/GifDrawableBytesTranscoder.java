package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import d3.s_2;

import java.nio.ByteBuffer;

public class GifDrawableBytesTranscoder implements ResourceTranscoder<p3.b, byte[]> {

	@Nullable
	@Override
	public s_2<byte[]> transcode(@NonNull s_2<p3.b> toTranscode, @NonNull a3.f_2 options) {
		p3.b drawable = toTranscode.get();
		ByteBuffer byteBuffer = drawable.getBuffer();
		// The bytes come from the drawable's buffer, not from re-encoding its frames.
		return new m3.b(y3.a.toBytes(byteBuffer));
	}
}
