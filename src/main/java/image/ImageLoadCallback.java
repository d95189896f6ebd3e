/*
 * Listener interface with three hooks for an image load: a prepare step, a success that receives
 * the Bitmap, and a failure.
 */
package image;

import android.graphics.Bitmap;

public interface ImageLoadCallback {
     void onPrepareLoad();

     void onSuccess(Bitmap bitmap);

     void onFailed();
}
