// Stand-in for the Tencent QQ open SDK's com.tencent.tauth.Tencent (not served). There is no QQ
// here: no share or sign-in is ever done, so a result handed back to the app is never taken as
// one; only a cancelled result is passed on as a cancel.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;

public class Tencent {
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (resultCode == Activity.RESULT_CANCELED && listener != null) {
            listener.onCancel();
            return true;
        }
        return false;
    }
}
