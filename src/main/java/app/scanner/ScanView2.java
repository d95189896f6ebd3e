/*
 * View contract: show a bitmap, return a cached bitmap, report magnifier size.
 */
package app.scanner;

import android.graphics.Bitmap;

public interface ScanView2 {

    void setImageViewBitmap(Bitmap bitmap);

    Bitmap getCacheBitmapFromView();

    int getMagnifierSize();
}
