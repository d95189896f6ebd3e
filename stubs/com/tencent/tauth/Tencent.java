// Stand-in for the Tencent QQ open SDK's com.tencent.tauth.Tencent (not served). There is no QQ
// here: no share or sign-in is ever done, so a result handed back to the app is never taken as
// one; only a cancelled result is passed on as a cancel, and a share request is answered with an
// error.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, "QQ open SDK not available", "appId=" + appId));
        }
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (resultCode == Activity.RESULT_CANCELED && listener != null) {
            listener.onCancel();
            return true;
        }
        return false;
    }
}
