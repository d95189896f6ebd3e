/*
 * Builds animated drawables for closeable animated images. createDrawable unwraps the image result
 * and builds four parts: a drawable backend sized to the image, a frame cache picked by
 * animationBackendMode, a renderer over both, and, when frameCacheSize is positive, a frame
 * preparer with a fixed-count strategy. These parts feed a BitmapAnimationBackend. That backend is
 * then wrapped in an inactivity-check delegate driven by the clock and the scheduled executor.
 * Both suppliers are read again on every drawable creation, so a changed value only affects
 * drawables created afterwards. AnimationCacheKey keys the frames of one result inside the shared
 * image memory cache.
 */
package animated.factory;

import app.util.Supplier;

import app.cache.CacheKey;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;

import com.facebook.fresco.animation.bitmap.BitmapAnimationBackend;

import com.facebook.fresco.animation.bitmap.preparation.BitmapFramePreparer;
import com.facebook.fresco.animation.bitmap.preparation.DefaultBitmapFramePreparer;
import preparation.FixedNumberOfFramesPreparationStrategy;

import time.NativeClock;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import com.facebook.imagepipeline.animated.impl.AnimatedDrawableBackendProvider;
import com.facebook.imagepipeline.animated.impl.AnimatedFrameCache;

import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;

import com.facebook.imagepipeline.cache.CountingMemoryCache;

import drawee.factory.DrawableFactory;

import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.backend.AnimationBackendDelegateWithInactivityCheck;

import com.facebook.imagepipeline.animated.base.AnimatedDrawableBackend;
import com.facebook.imagepipeline.animated.base.AnimatedImage;
import com.facebook.imagepipeline.animated.base.AnimatedImageResult;

import com.facebook.fresco.animation.bitmap.cache.FrescoFrameCache;
import com.facebook.fresco.animation.bitmap.cache.KeepLastFrameCache;
import com.facebook.fresco.animation.bitmap.cache.NoOpCache;

import com.facebook.fresco.animation.drawable.AnimatedDrawable2;

import com.facebook.fresco.animation.bitmap.BitmapFrameCache;
import com.facebook.fresco.animation.bitmap.BitmapFrameRenderer;

import com.facebook.imagepipeline.image.CloseableAnimatedImage;
import com.facebook.imagepipeline.image.CloseableImage;

import com.facebook.fresco.animation.bitmap.wrapper.AnimatedDrawableBackendAnimationInformation;
import com.facebook.fresco.animation.bitmap.wrapper.AnimatedDrawableBackendFrameRenderer;

/**
 * Drawable factory for animated images, backed by a bitmap animation backend.
 */
public class AnimatedFactoryImpl implements DrawableFactory {
    /** Values of animationBackendMode; any other value behaves like CACHE_MODE_DISABLED. */
    public static final int CACHE_MODE_DISABLED = 0;

    /**
     * Frames are kept in a FrescoFrameCache over the shared image memory cache, built with its
     * flag set to true.
     */
    public static final int CACHE_MODE_ALL_FRAMES = 1;

    /**
     * Same as CACHE_MODE_ALL_FRAMES, except that the FrescoFrameCache flag is false.
     */
    public static final int CACHE_MODE_ON_DEMAND = 2;

    /**
     * Uses a KeepLastFrameCache, which lives in the drawable's own backend instead of the shared
     * memory cache.
     */
    public static final int CACHE_MODE_LAST_FRAME = 3;

    /**
     * Provides the animated drawable backend for an image result
     */
    public final AnimatedDrawableBackendProvider animatedDrawableBackendProvider;

    /**
     * Executor handed to the animation backend delegate
     */
    public final ScheduledExecutorService scheduledExecutor;

    /**
     * Executor used to prepare frames
     */
    public final ExecutorService backgroundExecutor;

    /**
     * Clock handed to the animation backend delegate
     */
    public final NativeClock clock;

    /**
     * Creates the bitmaps for rendered frames
     */
    public final PlatformBitmapFactory platformBitmapFactory;

    /**
     * Memory cache backing the animated frame cache
     */
    public final CountingMemoryCache<CacheKey, CloseableImage> imageCache;

    /**
     * Selects the frame cache, see the CACHE_MODE constants
     */
    public final Supplier<Integer> animationBackendMode;

    /**
     * Number of frames to prepare; 0 or less disables frame preparation
     */
    public final Supplier<Integer> frameCacheSize;

    /**
     * Only stores references. Neither supplier is read until a drawable is created, so the
     * suppliers may change their values later.
     */
    public AnimatedFactoryImpl(
            AnimatedDrawableBackendProvider animatedDrawableBackendProvider,
            ScheduledExecutorService scheduledExecutor,
            ExecutorService backgroundExecutor,
            NativeClock clock,
            PlatformBitmapFactory platformBitmapFactory,
            CountingMemoryCache<CacheKey, CloseableImage> imageCache,
            Supplier<Integer> animationBackendMode,
            Supplier<Integer> frameCacheSize) {
        this.animatedDrawableBackendProvider = animatedDrawableBackendProvider;
        this.scheduledExecutor = scheduledExecutor;
        this.backgroundExecutor = backgroundExecutor;
        this.clock = clock;
        this.platformBitmapFactory = platformBitmapFactory;
        this.imageCache = imageCache;
        this.animationBackendMode = animationBackendMode;
        this.frameCacheSize = frameCacheSize;
    }

    /**
     * The frame rectangle always starts at the origin and spans the whole image, so a 200x100
     * image gives Rect(0, 0, 200, 100).
     */
    private AnimatedDrawableBackend createAnimatedDrawableBackend(
            AnimatedImageResult animatedImageResult
    ) {
       AnimatedImage animatedImage = animatedImageResult.getImage();
        Rect frameRectangle = new Rect(
                0,
                0,
                animatedImage.getWidth(),
                animatedImage.getHeight());
        return animatedDrawableBackendProvider.get(animatedImageResult, frameRectangle);
    }

    /**
     * The preparer draws into ARGB_8888 bitmaps from platformBitmapFactory and is given
     * backgroundExecutor. It is only built when frameCacheSize is positive.
     */
    private BitmapFramePreparer createBitmapFramePreparer(
            final BitmapFrameRenderer bitmapFrameRenderer) {
        return new DefaultBitmapFramePreparer(platformBitmapFactory, bitmapFrameRenderer, Bitmap.Config.ARGB_8888, backgroundExecutor);
    }

    private AnimatedFrameCache createAnimatedFrameCache(AnimatedImageResult animatedImageResult) {
        AnimationCacheKey animationCacheKey = new AnimationCacheKey(animatedImageResult.hashCode());
        return new AnimatedFrameCache(animationCacheKey, imageCache);
    }

    /**
     * animationBackendMode is read on each call. Modes 1 and 2 both use the shared memory cache
     * and differ only in the flag. Mode 3 keeps just the last frame. Mode 0 and any other value,
     * such as 7 or -1, get a NoOpCache. A null from the supplier fails on unboxing.
     */
    private BitmapFrameCache createBitmapFrameCache(AnimatedImageResult animatedImageResult) {
        switch (animationBackendMode.get()) {
            case CACHE_MODE_ALL_FRAMES:
                return new FrescoFrameCache(createAnimatedFrameCache(animatedImageResult), true);
            case CACHE_MODE_ON_DEMAND:
                return new FrescoFrameCache(createAnimatedFrameCache(animatedImageResult), false);
            case CACHE_MODE_LAST_FRAME:
                return new KeepLastFrameCache();
            default:
                return new NoOpCache();
        }
    }

    /**
     * The renderer and the BitmapAnimationBackend receive the same frame cache instance, so frames
     * the renderer stores are the ones the backend finds.
     */
    private AnimationBackend createAnimationBackend(AnimatedImageResult animatedImageResult) {
        AnimatedDrawableBackend animatedDrawableBackend = createAnimatedDrawableBackend(animatedImageResult);
        BitmapFrameCache bitmapFrameCache = createBitmapFrameCache(animatedImageResult);
        AnimatedDrawableBackendFrameRenderer bitmapFrameRenderer = new AnimatedDrawableBackendFrameRenderer(bitmapFrameCache, animatedDrawableBackend);
        // Read once per backend. A value of 3 gives a strategy that prepares 3 frames.
        int numberOfFramesToPrepare = this.frameCacheSize.get();
        BitmapFramePreparer bitmapFramePreparer = null;
        FixedNumberOfFramesPreparationStrategy preparationStrategy = null;
        // For 0 or a negative size, both the strategy and the preparer stay null and are passed to
        // the backend as null.
        if (numberOfFramesToPrepare > 0) {
            preparationStrategy = new FixedNumberOfFramesPreparationStrategy(numberOfFramesToPrepare);
            bitmapFramePreparer = createBitmapFramePreparer(bitmapFrameRenderer);
        }
        BitmapAnimationBackend bitmapAnimationBackend =
                new BitmapAnimationBackend(
                        platformBitmapFactory,
                        bitmapFrameCache,
                        new AnimatedDrawableBackendAnimationInformation(animatedDrawableBackend),
                        bitmapFrameRenderer,
                        preparationStrategy,
                        bitmapFramePreparer);
        // Delegates to the overload below, which adds the inactivity check.
        return createAnimationBackend(bitmapAnimationBackend);
    }

    /**
     * The delegate is given clock and scheduledExecutor, so all drawables from this factory share
     * that executor.
     */
    private AnimationBackend createAnimationBackend(
            BitmapAnimationBackend bitmapAnimationBackend) {
        return AnimationBackendDelegateWithInactivityCheck.createForBackend(bitmapAnimationBackend, clock, scheduledExecutor);
    }

    @Override
    public boolean supportsImageType(CloseableImage image) {
        // Only closeable animated images are accepted. createDrawable relies on this check having
        // been made first.
        return image instanceof CloseableAnimatedImage;
    }

    @Override
    public AnimatedDrawable2 createDrawable(CloseableImage image) {
        // The cast throws ClassCastException for any image that supportsImageType would reject.
        CloseableAnimatedImage closeableAnimatedImage = (CloseableAnimatedImage) image;
        AnimatedImageResult animatedImageResult = closeableAnimatedImage.getImageResult();
        // Each call builds a fresh backend, frame cache and renderer, so no two drawables share
        // these objects.
        return new AnimatedDrawable2(createAnimationBackend(animatedImageResult));
    }

    /** Cache key made of the anim:// prefix and a hash code */
    public static class AnimationCacheKey implements CacheKey {
        public static final String URI_PREFIX = "anim://";

        public final String uri;

        public AnimationCacheKey(int sourceUriHashCode) {
            uri = URI_PREFIX + sourceUriHashCode;
        }

        @Override
        public boolean containsUri(Uri uri) {
            return uri.toString().startsWith(this.uri);
        }

        @Override
        public String getUriString() {
            return uri;
        }

    }
}
