/*
 * Glide request options that keep every chained call typed as ImageRequestOptions. Static
 * factories create a new options object and apply one setting. The six factories with no argument
 * cache their result in static fields after the first call and lock it with autoClone, so callers
 * that chain onto the shared instance get a modified copy and the cached one stays unchanged. Each
 * instance override calls the RequestOptions method and casts the result back. The cast holds
 * because those methods return this object or a clone of it, and cloning keeps the runtime class.
 */
package app.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequestOptions extends RequestOptions implements Cloneable {

        /**
         * Lazy caches for the parameterless factories; each stays null until its factory is first
         * called and is then returned by every later call.
         */
        public static ImageRequestOptions fitCenterOptions;
        public static ImageRequestOptions centerInsideOptions;
        public static ImageRequestOptions centerCropOptions;
        public static ImageRequestOptions circleCropOptions;
        public static ImageRequestOptions noTransformationOptions;
        public static ImageRequestOptions noAnimationOptions;

        /**
         * Unlike the cached factories, each factory that takes an argument builds a new instance
         * on every call, because its result depends on that argument.
         */
        @CheckResult
        @NonNull
        public static ImageRequestOptions bitmapTransform(@NonNull Transformation<Bitmap> transformation) {
            return (new ImageRequestOptions()).transform(transformation);
        }

        /**
         * The first call builds the center-crop options and applies autoClone; later calls return
         * that same object. centerCropTransform().placeholder(x) therefore yields a copy and
         * leaves the cached instance untouched.
         */
        @CheckResult
        @NonNull
        public static ImageRequestOptions centerCropTransform() {
            if (centerCropOptions == null) {
                centerCropOptions = (new ImageRequestOptions()).centerCrop().autoClone();
            }

            return centerCropOptions;
        }

        /**
         * Same lazy caching as centerCropTransform, here for centerInside.
         */
        @CheckResult
        @NonNull
        public static ImageRequestOptions centerInsideTransform() {
            if (centerInsideOptions == null) {
                centerInsideOptions = (new ImageRequestOptions()).centerInside().autoClone();
            }

            return centerInsideOptions;
        }

        @CheckResult
        @NonNull
        public static ImageRequestOptions circleCropTransform() {
            if (circleCropOptions == null) {
                circleCropOptions = (new ImageRequestOptions()).circleCrop().autoClone();
            }

            return circleCropOptions;
        }

        @CheckResult
        @NonNull
        public static ImageRequestOptions decodeTypeOf(@NonNull Class<?> resourceClass) {
            return (new ImageRequestOptions()).decode(resourceClass);
        }

        @CheckResult
        @NonNull
        public static ImageRequestOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy diskCacheStrategy) {
            return (new ImageRequestOptions()).diskCacheStrategy(diskCacheStrategy);
        }

        @CheckResult
        @NonNull
        public static ImageRequestOptions downsampleOf(@NonNull DownsampleStrategy strategy) {
            return (new ImageRequestOptions()).downsample(strategy);
        }

        @CheckResult
        @NonNull
        public static ImageRequestOptions encodeFormatOf(@NonNull Bitmap.CompressFormat format) {
            return (new ImageRequestOptions()).encodeFormat(format);
        }

        /**
         * The 0 to 100 range is declared by the annotation and checked by lint at call sites; the
         * value is passed on to encodeQuality as given.
         */
        @CheckResult
        @NonNull
        public static ImageRequestOptions encodeQualityOf(@IntRange(from = 0L,to = 100L) int quality) {
            return (new ImageRequestOptions()).encodeQuality(quality);
        }

        @CheckResult
        @NonNull
        public static ImageRequestOptions errorOf(@Nullable Drawable drawable) {
            return (new ImageRequestOptions()).error(drawable);
        }

        @CheckResult
        @NonNull
        public static ImageRequestOptions fitCenterTransform() {
            if (fitCenterOptions == null) {
                fitCenterOptions = (new ImageRequestOptions()).fitCenter().autoClone();
            }

            return fitCenterOptions;
        }

        @CheckResult
        @NonNull
        public static ImageRequestOptions formatOf(@NonNull DecodeFormat format) {
            return (new ImageRequestOptions()).format(format);
        }

        /**
         * The value is a frame time in microseconds, as the frame override's parameter name shows,
         * and the annotation requires it to be zero or more.
         */
        @CheckResult
        @NonNull
        public static ImageRequestOptions frameOf(@IntRange(from = 0L) long value) {
            return (new ImageRequestOptions()).frame(value);
        }

        @CheckResult
        @NonNull
        public static ImageRequestOptions noAnimation() {
            if (noAnimationOptions == null) {
                noAnimationOptions = (new ImageRequestOptions()).dontAnimate().autoClone();
            }

            return noAnimationOptions;
        }

        @CheckResult
        @NonNull
        public static ImageRequestOptions noTransformation() {
            if (noTransformationOptions == null) {
                noTransformationOptions = (new ImageRequestOptions()).dontTransform().autoClone();
            }

            return noTransformationOptions;
        }

        /**
         * Generic over the option's value type, so the compiler ties value to the Option<T> it is
         * stored under.
         */
        @CheckResult
        @NonNull
        public static <T> ImageRequestOptions option(@NonNull Option<T> option, @NonNull T value) {
            return (new ImageRequestOptions()).set(option, value);
        }

        @CheckResult
        @NonNull
        public static ImageRequestOptions overrideOf(int width, int height) {
            return (new ImageRequestOptions()).override(width, height);
        }

        /**
         * A single size is Glide's square override, the same as overrideOf(size, size).
         */
        @CheckResult
        @NonNull
        public static ImageRequestOptions overrideOf(int size) {
            return (new ImageRequestOptions()).override(size);
        }

        @CheckResult
        @NonNull
        public static ImageRequestOptions placeholderOf(@Nullable Drawable drawable) {
            return (new ImageRequestOptions()).placeholder(drawable);
        }

        /**
         * Takes a drawable resource id; errorOf(int) further down is the matching factory for the
         * error image.
         */
        @CheckResult
        @NonNull
        public static ImageRequestOptions placeholderOf(@DrawableRes int resourceId) {
            return (new ImageRequestOptions()).placeholder(resourceId);
        }

        @CheckResult
        @NonNull
        public static ImageRequestOptions priorityOf(@NonNull Priority priority) {
            return (new ImageRequestOptions()).priority(priority);
        }

        @CheckResult
        @NonNull
        public static ImageRequestOptions signatureOf(@NonNull Key signature) {
            return (new ImageRequestOptions()).signature(signature);
        }

        /**
         * The annotation limits the value to 0 to 1. For example, 0.5 asks Glide to load at half
         * the target's width and height.
         */
        @CheckResult
        @NonNull
        public static ImageRequestOptions sizeMultiplierOf(@FloatRange(from = 0.0D,to = 1.0D) float value) {
            return (new ImageRequestOptions()).sizeMultiplier(value);
        }

        @CheckResult
        @NonNull
        public static ImageRequestOptions skipMemoryCacheOf(boolean skip) {
            return (new ImageRequestOptions()).skipMemoryCache(skip);
        }

        /**
         * Timeout in milliseconds for the underlying load, at least zero per the annotation.
         */
        @CheckResult
        @NonNull
        public static ImageRequestOptions timeoutOf(@IntRange(from = 0L) int value) {
            return (new ImageRequestOptions()).timeout(value);
        }

        @CheckResult
        @NonNull
        public static ImageRequestOptions errorOf(@DrawableRes int resourceId) {
            return (new ImageRequestOptions()).error(resourceId);
        }

        /**
         * Merges the settings of the given options into this one and casts the result back so
         * chaining keeps this type.
         */
        @Override
        @CheckResult
        @NonNull
        public ImageRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
            return (ImageRequestOptions)super.apply(options);
        }

        /**
         * Locks the options and turns on auto-cloning, so a later modifying call returns a changed
         * copy instead of altering this instance. The cached factories above rely on this.
         */
        @Override
        @NonNull
        public ImageRequestOptions autoClone() {
            return (ImageRequestOptions)super.autoClone();
        }

        @Override
        @CheckResult
        @NonNull
        public ImageRequestOptions centerCrop() {
            return (ImageRequestOptions)super.centerCrop();
        }

        @Override
        @CheckResult
        @NonNull
        public ImageRequestOptions centerInside() {
            return (ImageRequestOptions)super.centerInside();
        }

        @Override
        @CheckResult
        @NonNull
        public ImageRequestOptions circleCrop() {
            return (ImageRequestOptions)super.circleCrop();
        }

        @Override
        @CheckResult
        @NonNull
        public ImageRequestOptions decode(@NonNull Class<?> resourceClass) {
            return (ImageRequestOptions)super.decode(resourceClass);
        }

        /**
         * Stops decoded bitmaps from using Bitmap.Config.HARDWARE, for consumers that need to read
         * or draw into the pixels.
         */
        @Override
        @CheckResult
        @NonNull
        public ImageRequestOptions disallowHardwareConfig() {
            return (ImageRequestOptions)super.disallowHardwareConfig();
        }

        @Override
        @CheckResult
        @NonNull
        public ImageRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
            return (ImageRequestOptions)super.diskCacheStrategy(strategy);
        }

        /**
         * Turns off the transition animation when the resource is shown; noAnimation() caches an
         * instance with this applied.
         */
        @Override
        @CheckResult
        @NonNull
        public ImageRequestOptions dontAnimate() {
            return (ImageRequestOptions)super.dontAnimate();
        }

        /**
         * Removes transformations set earlier, including those from fitCenter or centerCrop;
         * noTransformation() caches an instance with this applied.
         */
        @Override
        @CheckResult
        @NonNull
        public ImageRequestOptions dontTransform() {
            return (ImageRequestOptions)super.dontTransform();
        }

        @Override
        @CheckResult
        @NonNull
        public ImageRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
            return (ImageRequestOptions)super.downsample(strategy);
        }

        @Override
        @CheckResult
        @NonNull
        public ImageRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
            return (ImageRequestOptions)super.encodeFormat(format);
        }

        @Override
        @CheckResult
        @NonNull
        public ImageRequestOptions encodeQuality(@IntRange(from = 0L,to = 100L) int quality) {
            return (ImageRequestOptions)super.encodeQuality(quality);
        }

        @Override
        @CheckResult
        @NonNull
        public ImageRequestOptions fitCenter() {
            return (ImageRequestOptions)super.fitCenter();
        }

        @Override
        @CheckResult
        @NonNull
        public ImageRequestOptions format(@NonNull DecodeFormat format) {
            return (ImageRequestOptions)super.format(format);
        }

        @Override
        @CheckResult
        @NonNull
        public ImageRequestOptions frame(@IntRange(from = 0L) long frameTimeMicros) {
            return (ImageRequestOptions)super.frame(frameTimeMicros);
        }

        /**
         * Unlike autoClone, a plain lock makes any later modifying call throw
         * IllegalStateException; call clone() first to get an editable copy.
         */
        @Override
        @NonNull
        public ImageRequestOptions lock() {
            return (ImageRequestOptions)super.lock();
        }

        /**
         * When true, the load completes only from the memory or disk cache and fails rather than
         * fetching from the source.
         */
        @Override
        @CheckResult
        @NonNull
        public ImageRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
            return (ImageRequestOptions)super.onlyRetrieveFromCache(onlyRetrieveFromCache);
        }

        /**
         * The optional variants apply the transform only to resource types that have a matching
         * transformation and skip the others. centerCrop and the non-optional calls fail the load
         * for such types instead.
         */
        @Override
        @CheckResult
        @NonNull
        public ImageRequestOptions optionalCenterCrop() {
            return (ImageRequestOptions)super.optionalCenterCrop();
        }

        @Override
        @CheckResult
        @NonNull
        public ImageRequestOptions optionalCenterInside() {
            return (ImageRequestOptions)super.optionalCenterInside();
        }

        @Override
        @CheckResult
        @NonNull
        public ImageRequestOptions optionalCircleCrop() {
            return (ImageRequestOptions)super.optionalCircleCrop();
        }

        @Override
        @CheckResult
        @NonNull
        public ImageRequestOptions optionalFitCenter() {
            return (ImageRequestOptions)super.optionalFitCenter();
        }

        @Override
        @CheckResult
        @NonNull
        public ImageRequestOptions priority(@NonNull Priority priority) {
            return (ImageRequestOptions)super.priority(priority);
        }

        /**
         * Stores a typed value under the Option; setting the same Option again replaces the
         * earlier value.
         */
        @Override
        @CheckResult
        @NonNull
        public <Y> ImageRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
            return (ImageRequestOptions)super.set(option, value);
        }

        @Override
        @CheckResult
        @NonNull
        public ImageRequestOptions signature(@NonNull Key signature) {
            return (ImageRequestOptions)super.signature(signature);
        }

        @Override
        @CheckResult
        @NonNull
        public ImageRequestOptions sizeMultiplier(@FloatRange(from = 0.0D,to = 1.0D) float sizeMultiplier) {
            return (ImageRequestOptions)super.sizeMultiplier(sizeMultiplier);
        }

        @Override
        @CheckResult
        @NonNull
        public ImageRequestOptions skipMemoryCache(boolean skipMemoryCache) {
            return (ImageRequestOptions)super.skipMemoryCache(skipMemoryCache);
        }

        @Override
        @CheckResult
        @NonNull
        public ImageRequestOptions theme(@Nullable Resources.Theme theme) {
            return (ImageRequestOptions)super.theme(theme);
        }

        @Override
        @CheckResult
        @NonNull
        public ImageRequestOptions timeout(@IntRange(from = 0L) int timeout) {
            return (ImageRequestOptions)super.timeout(timeout);
        }

        @Override
        @Deprecated
        @CheckResult
        @SafeVarargs
        @NonNull
        public final ImageRequestOptions transforms(final @NonNull Transformation<Bitmap>... transformations) {
            return (ImageRequestOptions)super.transforms(transformations);
        }

        @Override
        @CheckResult
        @NonNull
        public ImageRequestOptions useAnimationPool(boolean useAnimationPool) {
            return (ImageRequestOptions)super.useAnimationPool(useAnimationPool);
        }

        @Override
        @CheckResult
        @NonNull
        public ImageRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
            return (ImageRequestOptions)super.useUnlimitedSourceGeneratorsPool(flag);
        }

        /**
         * Returns an unlocked copy with auto-cloning turned off, even when called on a cached,
         * locked instance.
         */
        @Override
        @CheckResult
        public ImageRequestOptions clone() {
            return (ImageRequestOptions)super.clone();
        }

        @Override
        @CheckResult
        @NonNull
        public  ImageRequestOptions error(@Nullable Drawable drawable) {
            return (ImageRequestOptions)super.error(drawable);
        }

        /**
         * The fallback drawable shows when the model is null, whereas the error drawable shows
         * when a load fails.
         */
        @Override
        @CheckResult
        @NonNull
        public  ImageRequestOptions fallback(@Nullable Drawable drawable) {
            return (ImageRequestOptions)super.fallback(drawable);
        }

        @Override
        @CheckResult
        @NonNull
        public  ImageRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
            return (ImageRequestOptions)super.optionalTransform(transformation);
        }

        /**
         * Fixes the decoded size in pixels instead of taking it from the target view.
         */
        @Override
        @CheckResult
        @NonNull
        public  ImageRequestOptions override(int width, int height) {
            return (ImageRequestOptions)super.override(width, height);
        }

        @Override
        @CheckResult
        @NonNull
        public  ImageRequestOptions placeholder(@Nullable Drawable drawable) {
            return (ImageRequestOptions)super.placeholder(drawable);
        }

        @Override
        @CheckResult
        @NonNull
        public  ImageRequestOptions error(@DrawableRes int resId) {
            return (ImageRequestOptions)super.error(resId);
        }

        @Override
        @CheckResult
        @NonNull
        public  ImageRequestOptions fallback(@DrawableRes int resId) {
            return (ImageRequestOptions)super.fallback(resId);
        }

        /**
         * Class-scoped optional transform: it is applied only when the loaded resource is of
         * resourceClass.
         */
        @Override
        @CheckResult
        @NonNull
        public  <Y> ImageRequestOptions optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
            return (ImageRequestOptions)super.optionalTransform(resourceClass, transformation);
        }

        @Override
        @CheckResult
        @NonNull
        public  ImageRequestOptions override(int size) {
            return (ImageRequestOptions)super.override(size);
        }

        @Override
        @CheckResult
        @NonNull
        public  ImageRequestOptions placeholder(@DrawableRes int resId) {
            return (ImageRequestOptions)super.placeholder(resId);
        }

        /**
         * Single bitmap transform; bitmapTransform() at the top creates a new options object with
         * this applied.
         */
        @Override
        @CheckResult
        @NonNull
        public  ImageRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
            return (ImageRequestOptions)super.transform(transformation);
        }

        /**
         * Several bitmap transforms are combined into one and applied in the order given.
         */
        @Override
        @CheckResult
        @SafeVarargs
        @NonNull
        public final ImageRequestOptions transform(final @NonNull Transformation<Bitmap>... transformations) {
            return (ImageRequestOptions)super.transform(transformations);
        }

        /**
         * Required transform for one resource class; unlike optionalTransform, it is not skipped
         * when that class does not match.
         */
        @Override
        @CheckResult
        @NonNull
        public  <Y> ImageRequestOptions transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
            return (ImageRequestOptions)super.transform(resourceClass, transformation);
        }
}
