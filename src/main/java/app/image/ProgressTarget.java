/*
 * Glide target that shows the loaded drawable in an ImageView. When the load ends, it notifies the
 * ProgressListener that ProgressManager holds for url and then removes it. Success and failure
 * differ only in the first flag passed to onProgress.
 */
package app.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class ProgressTarget extends DrawableImageViewTarget {

    public String url;

    public ProgressTarget(ImageView imageView, String url) {
        super(imageView);
        this.url = url;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // The listener is called with false, 100 and two zeros before super shows the error
        // drawable, and is then removed from ProgressManager.
        ProgressListener listener = ProgressManager.getProgressListener(url);
        if (listener != null) {
            listener.onProgress(false, 100, 0, 0);
            ProgressManager.removeListener(url);
        }
        super.onLoadFailed(errorDrawable);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        // Only delegates, so the placeholder shows as usual and no progress call is made when the
        // load starts.
        super.onLoadStarted(placeholder);
    }

    /**
     * 图片加载完成时回调
     */
    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        // Mirrors the failure path but passes true, and the listener hears of success before the
        // drawable is set on the view.
        ProgressListener listener = ProgressManager.getProgressListener(url);
        if (listener != null) {
            listener.onProgress(true, 100, 0, 0);
            ProgressManager.removeListener(url);
        }
        super.onResourceReady(resource, transition);
    }
}
