/*
 * Pass-through transcoder that returns its input unchanged. One shared instance serves every type;
 * the unchecked cast in get cannot fail because transcode never inspects the value.
 */
package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

public class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {
	public static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder<>();
	@SuppressWarnings("unchecked")
	public static <Z> ResourceTranscoder<Z, Z> get() {
		return (ResourceTranscoder<Z, Z>) INSTANCE;
	}

	@Nullable
	@Override
	public Resource<Z> transcode(@NonNull Resource<Z> input, @NonNull com.bumptech.glide.load.Options options) {
		return input;
	}
}
