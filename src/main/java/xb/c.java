/*
 * Extends b with calls to reset, show an image with progress, signal retry, progress or failure,
 * and set a controller overlay; implementations are marked thread-safe.
 */
package xb;

import android.graphics.drawable.Drawable;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public interface c extends b {

    public void reset();

    public void setImage(Drawable image, float progress, boolean immediate);

    public void setRetry(Throwable throwable);

    public void setProgress(float progress, boolean immediate);

    public void setFailure(Throwable throwable);

    public void setControllerOverlay(Drawable controllerOverlay);
}
