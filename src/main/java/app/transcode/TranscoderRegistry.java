package app.transcode;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method is synchronized, so registration and lookup may run on different threads.
 */
public class TranscoderRegistry {
	public final List<Entry<?, ?>> entries = new ArrayList<>();

	@NonNull
	public synchronized <Z, R> ResourceTranscoder<Z, R> get(@NonNull Class<Z> dataClass,
															@NonNull Class<R> resourceClass) {
		// If the data already is the requested type, the identity transcoder is returned without
		// looking at any entry.
		if (resourceClass.isAssignableFrom(dataClass)) {
			return (ResourceTranscoder<Z, R>) IdentityTranscoder.get();
		}

		// Entries are tried in registration order, so the first matching registration wins.
		for (Entry<?, ?> entry : entries) {
			if (entry.handles(dataClass, resourceClass)) {
				return (ResourceTranscoder<Z, R>) entry.transcoder;
			}
		}

		// Throws rather than returning null when no entry matches.
		throw new IllegalArgumentException("No transcoder registered to transcode from " + dataClass + " to "
				+ resourceClass);
	}

	/**
	 * Returns the resource {@link Class} once for each registered {@link ResourceTranscoder}
	 * that can transcode from the given data {@link Class} to it.
	 */
	@NonNull
	public synchronized <Z, R> List<Class<R>> getTranscodeClasses(
			@NonNull Class<Z> dataClass,
			@NonNull Class<R> resourceClass) {
		List<Class<R>> transcodeClasses = new ArrayList<>();
		// Each match adds resourceClass itself, so the list can hold the same class several times.
		if (resourceClass.isAssignableFrom(dataClass)) {
			transcodeClasses.add(resourceClass);
			return transcodeClasses;
		}
		for (Entry<?, ?> entry : entries) {
			if (entry.handles(dataClass, resourceClass)) {
				transcodeClasses.add(resourceClass);
			}
		}
		return transcodeClasses;
	}

	/**
	 * Register a new {@link ResourceTranscoder}.
	 */
	public synchronized <Z, R> void register(
			@NonNull Class<Z> dataClass,
			@NonNull Class<R> resourceClass,
			@NonNull ResourceTranscoder<Z, R> transcoder) {
		// Duplicates are not rejected. They are kept in order and can shadow later entries.
		entries.add(new Entry<>(dataClass, resourceClass, transcoder));
	}

	public static final class Entry<Z, R> {
		public final Class<Z> sourceClass;
		public final Class<R> targetClass;
		public final ResourceTranscoder<Z, R> transcoder;

		public Entry(
				@NonNull Class<Z> sourceClass,
				@NonNull Class<R> targetClass,
				@NonNull ResourceTranscoder<Z, R> transcoder) {
			this.sourceClass = sourceClass;
			this.targetClass = targetClass;
			this.transcoder = transcoder;
		}

		/**
		 * Returns true if this entry can transcode from the given data {@link Class}
		 * to the given resource {@link Class}.
		 */
		public boolean handles(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass) {
			// Matches subclasses of sourceClass as data, and any requested class that targetClass
			// is assignable to.
			return sourceClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(targetClass);
		}
	}
}
