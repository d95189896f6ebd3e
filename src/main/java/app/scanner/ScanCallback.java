/*
 * Callback reporting a finished scan's file path or a selected image Uri.
 */
package app.scanner;

import android.net.Uri;

public interface ScanCallback {
    void onScanFinish(String filePath);

    void onBitmapSelect(Uri uri);
}
