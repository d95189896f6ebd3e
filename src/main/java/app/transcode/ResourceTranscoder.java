package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import d3.s_2;

public interface ResourceTranscoder<Z, R> {

	/**
	 * May return null when the input type cannot be converted.
	 */
	@Nullable
	s_2<R> transcode(@NonNull s_2<Z> toTranscode, @NonNull a3.f_2 options);
}
