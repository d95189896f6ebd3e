package app.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import image.ImageLoadCallback;

/**
 * Static image loading on Glide. A model is a URL, a file path, a Uri or a resource id.
 * removeCache(url) makes later loads of that url bypass what was cached for it before.
 */
public final class ImageLoader2 {

    private static final Map<String, Integer> CACHE_VERSIONS = new ConcurrentHashMap<>();

    private static Context sAppContext;

    private ImageLoader2() {
    }

    /**
     * Needed only for loads without an ImageView (loadImageUri with a null view).
     */
    public static void init(Context context) {
        sAppContext = context.getApplicationContext();
    }

    private static RequestOptions options(Object model) {
        RequestOptions options = new RequestOptions();
        Integer version = model == null ? null : CACHE_VERSIONS.get(model.toString());
        return version == null ? options : options.signature(new ObjectKey(version));
    }

    public static void loadImageUri(String url, ImageView iv) {
        Glide.with(iv).load(url).apply(options(url)).into(iv);
    }

    /**
     * Loads url as a bitmap, reports it to callback and, when iv is not null, shows it there.
     */
    public static void loadImageUri(String url, @Nullable ImageView iv, ImageLoadCallback callback) {
        Context context = iv != null ? iv.getContext() : sAppContext;
        if (context == null) {
            throw new IllegalStateException("ImageLoader2.init(context) was not called");
        }
        Glide.with(context).asBitmap().load(url).apply(options(url)).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                callback.onPrepareLoad();
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (iv != null) {
                    iv.setImageBitmap(resource);
                }
                callback.onSuccess(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onFailed();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Loads url fresh, without the memory or disk cache.
     */
    public static void loadImageUriDHE(String url, ImageView iv) {
        Glide.with(iv).load(url)
                .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(iv);
    }

    /**
     * Centre-cropped into iv.
     */
    public static void loadImage(Context context, Object model, ImageView iv) {
        Glide.with(context).load(model).apply(options(model).centerCrop()).into(iv);
    }

    /**
     * The whole image, scaled to fit iv without cropping.
     */
    public static void loadImageNoCropCenter(Context context, Object model, ImageView iv) {
        Glide.with(context).load(model).apply(options(model).fitCenter()).into(iv);
    }

    public static void loadCircleImage(Context context, String url, ImageView iv) {
        Glide.with(context).load(url).apply(options(url).circleCrop()).into(iv);
    }

    /**
     * Circle-cropped; placeholder shows while loading and when url is empty or fails.
     */
    public static void loadCircleImage(Context context, String url, ImageView iv, int placeholder) {
        Glide.with(context).load(url)
                .apply(options(url).circleCrop().placeholder(placeholder).error(placeholder).fallback(placeholder))
                .into(iv);
    }

    public static void loadCircleImage(Context context, String url, ImageView iv, Drawable placeholder) {
        Glide.with(context).load(url)
                .apply(options(url).circleCrop().placeholder(placeholder).error(placeholder).fallback(placeholder))
                .into(iv);
    }

    @SafeVarargs
    public static void loadImageWithTransformation(Context context, Object model, ImageView iv, int placeholder,
                                                   Transformation<Bitmap>... transformations) {
        Glide.with(context).load(model)
                .apply(options(model).transform(new MultiTransformation<>(transformations))
                        .placeholder(placeholder).error(placeholder).fallback(placeholder))
                .into(iv);
    }

    /**
     * Later loads of url no longer use what was cached for it.
     */
    public static void removeCache(String url) {
        if (url != null) {
            CACHE_VERSIONS.merge(url, 1, Integer::sum);
        }
    }

    /**
     * Adds bitmap to the device's picture gallery under title; the content Uri, or null on failure.
     */
    public static String saveImageToGallery(Context context, Bitmap bitmap, String title) {
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, title);
    }
}
