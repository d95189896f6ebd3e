// Stand-in for Tencent VasSonic's com.tencent.sonic.sdk.SonicRuntime (not served): the runtime
// hooks an app supplies to the Sonic engine. No Sonic engine runs here; the app's subclasses are
// kept whole and only the cache directory has a default.
package com.tencent.sonic.sdk;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public abstract class SonicRuntime {
    protected final Context context;

    public SonicRuntime(Context context) {
        this.context = context;
    }

    public File getSonicCacheDir() {
        File dir = new File(context.getCacheDir(), "sonic");
        dir.mkdirs();
        return dir;
    }

    public abstract String getCurrentUserAccount();

    public abstract boolean isNetworkValid();

    public abstract boolean isSonicUrl(String url);

    public abstract String getCookie(String url);

    public abstract boolean setCookie(String url, List<String> cookies);

    public abstract void showToast(CharSequence text, int duration);

    public abstract void notifyError(SonicSession session, String url, int errorCode);

    public abstract void log(String tag, int level, String message);

    public abstract String getUserAgent();

    public abstract String getHostDirectAddress(String url);

    public abstract Object createWebResourceResponse(String mimeType, String encoding, InputStream data, Map<String, String> headers);

    public abstract void postTaskToThread(Runnable task, long delayMillis);
}
