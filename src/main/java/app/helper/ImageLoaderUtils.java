/*
 * Wraps the Fresco image pipeline. init configures it over an OkHttp client and starts it, and it
 * has to run first because the other methods take the pipeline from Fresco's global state. The
 * getImageUri overloads and their siblings turn paths, resource ids and files into URIs the
 * pipeline can load. evictFromCache converts its string the same way, so it hits the entry that a
 * matching load created. getBitmap and setDataSubscriber fetch a decoded image, resized when
 * asked, and deliver the bitmap on the UI thread.
 */
package app.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.core.content.FileProvider;

import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.logging.FLog;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestLoggingListener;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import okhttp3.OkHttpClient;

/**
 * @Description ImageLoader 封装工具
 */
public class ImageLoaderUtils {
    /**
     * Builds a new client on each call; init calls it once.
     */
    public static OkHttpClient createHttpClient() {
        // 使用系统默认的证书校验与主机名校验
        return new OkHttpClient.Builder().build();
    }

    public static void clearCacheDisk() {
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.clearDiskCaches();
    }

    /**
     * Goes through getImageUri(String), so path has to be in the same form it had when the image
     * was loaded; an empty path becomes an empty URI.
     */
    public static void evictFromCache(String path) {
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        Uri uri = getImageUri(path);
        imagePipeline.evictFromCache(uri);
    }

    public static void getBitmap(
            Context context, Uri linkUri, int cWidth,
            int cHeight, final DataSubscriber dataSubscriber) {

        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(linkUri);
        // Resizing applies only when both sizes are positive; zero or a negative value in either
        // leaves the image at its decoded size. init enables downsampling, so the decoder may
        // scale the image down to meet these options.
        if (cWidth > 0 && cHeight > 0) {
            ResizeOptions resizeOptions = new ResizeOptions(cWidth, cHeight);
            builder.setResizeOptions(resizeOptions);
        }
        DataSource<CloseableReference<CloseableImage>>
                dataSource =
                imagePipeline.fetchDecodedImage(builder.build(), context);
        // Callbacks run on the UI thread, at once if the result arrives there, so subscribers can
        // touch views directly.
        dataSource.subscribe
                (dataSubscriber
                        , UiThreadImmediateExecutorService.getInstance());
    }

    public static Uri getImageFileUri(String imagePath) {
        if (TextUtils.isEmpty(imagePath))
            return null;
        return Uri.parse("file://" + imagePath);
    }

    public static Uri getImageUri(String imagePath) {
        // Unlike getImageFileUri, null or empty input becomes an empty URI rather than null, so
        // this overload does not return null.
        if (TextUtils.isEmpty(imagePath))
            imagePath = "";
        return Uri.parse(imagePath);
    }

    public static Uri getImageUri(@DrawableRes @IdRes int imageId) {
        return Uri.parse("res://ehr/" + imageId);
    }

    public static Uri getImageUri(File file) {
        // From API 24, file URIs may not be shared outside the app, so a content URI is built from
        // the FileProvider authority, which has to match the provider declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(GlobalConfiguration.mAppContext,
                    "com.dravivex.ehr.fileprovider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    public static Uri getImageUriContentProvider(String imagePath) {
        if (TextUtils.isEmpty(imagePath))
            return null;
        return Uri.parse("content://" + imagePath);
    }

    public static void init(Context context) {
        OkHttpClient okHttpClient = createHttpClient();

        Set<RequestListener> requestListeners = new HashSet<>();
        // Logs the lifecycle of each request, which becomes visible because of the logging level
        // set below.
        requestListeners.add(new RequestLoggingListener());
        ImagePipelineConfig config = OkHttpImagePipelineConfigFactory.newBuilder(context, okHttpClient)
                .setRequestListeners(requestListeners)
                .setDownsampleEnabled(true).build();

        Fresco.initialize(context, config);

        // VERBOSE is the lowest level, so Fresco logs everything.
        FLog.setMinimumLoggingLevel(FLog.VERBOSE);
    }

    /**
     * 设置 Bitmap 获取返回的数据监听对象
     *
     * @param context  上下文
     * @param uri      图片 URI
     * @param mWidth   图片宽
     * @param mHeight  图片高
     * @param listener Bitmap 获取返回的数据监听对象
     */
    public static void setDataSubscriber(Context context, Uri uri,
                                         int mWidth, int mHeight, final BitmapListener listener) {
        ImageLoaderUtils.getBitmap(context, uri, mWidth, mHeight,
                new BaseDataSubscriber<CloseableReference<CloseableBitmap>>() {
                    @Override
                    public void onNewResultImpl(
                            DataSource<CloseableReference<CloseableBitmap>> dataSource) {
                        // Intermediate results, such as progressive scans, are ignored; only the
                        // final result reaches the listener.
                        if (!dataSource.isFinished()) {
                            return;
                        }
                        CloseableReference<CloseableBitmap> ref = dataSource.getResult();

                        if (ref != null) {
                            // The clone is a second reference to the same bitmap, and both are
                            // closed in finally, so the bitmap is valid only inside findBitmap and
                            // the listener should not keep it after returning.
                            final CloseableReference<CloseableBitmap> imageRef = ref.clone();

                            try {
                                Bitmap bitmap = imageRef.get().getUnderlyingBitmap();
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    if (listener != null) {
                                        //把图片交给监听器
                                        listener.findBitmap(bitmap);
                                    }
                                }
                            } finally {
                                //用完需要关闭
                                ref.close();
                                imageRef.close();
                            }
                        }
                    }

                    // The listener is not called on failure, so a caller cannot tell a failed load
                    // from one still pending.
                    @Override
                    public void onFailureImpl(DataSource dataSource) {
                    }
                });
    }

    public interface BitmapListener {
        void findBitmap(Bitmap bitmap);
    }

}
