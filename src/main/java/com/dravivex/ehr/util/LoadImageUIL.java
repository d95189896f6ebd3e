/*
 * Adapts the ImageLoader2 interface to the Universal Image Loader singleton. The constructor
 * configures the shared loader once, and each method turns its path into a URI with toFileUri
 * before handing it to displayImage or loadImage. Methods that take drawables build their own
 * DisplayImageOptions for that call, while the others rely on the defaults set at first
 * construction. The callback variants relay the loader's start, failure and completion events to
 * an ImageLoadCallback.
 */
package com.dravivex.ehr.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import image.ImageLoader2;
import image.ImageLoadCallback;

import com.dravivex.oldehr.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

public class LoadImageUIL implements ImageLoader2 {

    public final Context context;

    public LoadImageUIL(Context context){
        this.context = context;

        // The loader is a process-wide singleton, so only the first instance configures it; later
        // instances leave that configuration as it is.
        if (!ImageLoader.getInstance().isInited()) {
            // Defaults for every call below that passes no options: memory and disk caching,
            // ARGB_8888 bitmaps, def_pic on failure or an empty URI, and scaling to the target
            // size.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .showImageOnFail(R.drawable.def_pic)
                    .showImageForEmptyUri(R.drawable.def_pic)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .build();
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(options).build();
            ImageLoader.getInstance().init(config);
        }
    }

    // Local paths without a scheme are turned into file:// URIs
    private String toFileUri(String path){
        if (!TextUtils.isEmpty(path)&&!path.contains("http")&&!path.contains("file://")){
            return "file://".concat(path);
        }
        return path;
    }

    /**
     * With no callback this falls back to plain display, or does nothing if the view is also null.
     * With a view the image is shown in it; without one it is only decoded, and the bitmap reaches
     * the caller solely through onSuccess.
     */
    @Override
    public void loadImageCallback(String path, ImageView imageView, final ImageLoadCallback callback) {
        if (callback==null){
            if (imageView!=null)
                loadImageUri(path, imageView);
        }else {
            if (imageView!=null)
                ImageLoader.getInstance().displayImage(toFileUri(path), imageView, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                        callback.onPrepareLoad();
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        callback.onFailed();
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        callback.onSuccess(bitmap);
                    }

                    // Cancellation is not passed on, so a cancelled load gets neither onSuccess
                    // nor onFailed.
                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });
            else
                ImageLoader.getInstance().loadImage(toFileUri(path), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                        callback.onPrepareLoad();
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        callback.onFailed();
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        callback.onSuccess(bitmap);
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });
        }
    }

    /**
     * Uses the loader's default options, which are the constructor's when this class initialised
     * the loader.
     */
    @Override
    public void loadImageUri(String path, ImageView imageView){
        ImageLoader.getInstance().displayImage(toFileUri(path), imageView);
    }

    @Override
    public void loadImageUriError(String path, ImageView imageView, int drawable){
        // These per-call options set only the failure and empty-URI image, without the caching
        // settings of the defaults.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnFail(drawable)
                .showImageForEmptyUri(drawable)
                .build();
        ImageLoader.getInstance().displayImage(toFileUri(path), imageView, options);
    }

    @Override
    public void loadImageUriPlaceholder(String path, ImageView imageView, int drawable){
        // Only the loading image is set; failures and empty paths get no image from these options.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(drawable)
                .build();
        ImageLoader.getInstance().displayImage(toFileUri(path), imageView, options);
    }

    @Override
    public void loadImageUri(String path, ImageView imageView, int[] drawables){
        // drawables needs at least two ids: index 0 shows while loading, index 1 on failure or an
        // empty path; a shorter array throws ArrayIndexOutOfBoundsException.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(drawables[0])
                .showImageOnFail(drawables[1])
                .showImageForEmptyUri(drawables[1])
                .build();
        ImageLoader.getInstance().displayImage(toFileUri(path), imageView, options);
    }

    @Override
    public void loadImageCallback(String path, ImageView imageView, int[] drawables, final ImageLoadCallback callback){
        // Same drawables layout as the array overload, with the default caching and bitmap
        // settings repeated because these options stand in place of the defaults.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .showImageOnLoading(drawables[0])
                .showImageOnFail(drawables[1])
                .showImageForEmptyUri(drawables[1])
                .build();
        ImageLoader.getInstance().displayImage(toFileUri(path), imageView, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
                callback.onPrepareLoad();
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                callback.onFailed();
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                callback.onSuccess(bitmap);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        }, new ImageLoadingProgressListener() {
            // Progress updates are received and ignored.
            @Override
            public void onProgressUpdate(String s, View view, int current, int total) {
            }
        });
    }

}
