package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import d3.s_2;

public class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {
	public static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder<>();
	/**
	 * One shared instance serves every type. The unchecked cast holds because transcode returns
	 * its input unchanged.
	 */
	@SuppressWarnings("unchecked")
	public static <Z> ResourceTranscoder<Z, Z> get() {
		return (ResourceTranscoder<Z, Z>) INSTANCE;
	}

	@Nullable
	@Override
	public s_2<Z> transcode(@NonNull s_2<Z> input, @NonNull a3.f_2 options) {
		return input;
	}
}
