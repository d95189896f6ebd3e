// Stand-in for the libzxing module's com.xys.libzxing.zxing.activity.CaptureActivity (a local
// module, not served): the QR scanner screen. There is no camera decoding here; the screen keeps
// the "callbackMessenger" it is started with and never reports a code by itself.
package com.xys.libzxing.zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Messenger;

public class CaptureActivity extends Activity {
    public Messenger callbackMessenger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callbackMessenger = getIntent().getParcelableExtra("callbackMessenger");
    }
}
