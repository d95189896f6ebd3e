// Stand-in for OpenNoteScanner's com.todobom.opennotescanner.OpenNoteScannerActivity (an app, not
// a served library): the document scanner screen, started for result with request code 1. There is
// no camera scanning here; the screen returns no "scannedResult" by itself.
package com.todobom.opennotescanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class OpenNoteScannerActivity extends Activity {
    public static void start(Context context, int mode, boolean certificate) {
        Intent intent = new Intent(context, OpenNoteScannerActivity.class)
                .putExtra("mode", mode)
                .putExtra("certificate", certificate);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
