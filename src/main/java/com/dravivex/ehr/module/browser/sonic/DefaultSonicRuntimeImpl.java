/*
 * Supplies the Sonic SDK with the host hooks it calls back into: the account string, cookies,
 * logging, a user agent, response objects and background threads. Cookies go through the
 * CookieManager singleton, so cookies that Sonic reads or writes are the same ones the app's
 * WebViews use.
 */
package com.dravivex.ehr.module.browser.sonic;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;

import com.tencent.sonic.sdk.SonicRuntime;

import app.util3.AppUtils;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import com.tencent.sonic.sdk.SonicSession;

/**
 * Every method here is a fixed answer or a thin pass-through to Android's CookieManager, Log and
 * WebResourceResponse, but the account: the signed-in user's, so each user's pages are cached apart.
 */
public class DefaultSonicRuntimeImpl extends SonicRuntime {

    public DefaultSonicRuntimeImpl(Context context) {
        super(context);
    }

    @Override
    public String getCurrentUserAccount() {
        // The value from AppUtils is passed through unchanged; nothing here checks it for null or
        // empty.
        return AppUtils.getUserAccount();
    }

    @Override
    public boolean isNetworkValid() {
        // Returns true on every call, whatever the device's real connection state.
        return true;
    }

    @Override
    public boolean isSonicUrl(String url) {
        return true;
    }

    @Override
    public String getCookie(String url) {
        return CookieManager.getInstance().getCookie(url);
    }

    @Override
    public boolean setCookie(String url, List<String> cookies) {
        // Rejects an empty url and a null or empty list with false. Otherwise each string is set
        // for the url in list order, so three cookies mean three setCookie calls, and the result
        // is true whatever CookieManager does with them.
        if (TextUtils.isEmpty(url) || cookies == null || cookies.size() <= 0)
            return false;
        CookieManager cookieManager = CookieManager.getInstance();
        for (String cookie : cookies

        ) {
            cookieManager.setCookie(url, cookie);
        }
        return true;
    }

    @Override
    public void showToast(CharSequence text, int duration) {

    }

    @Override
    public void notifyError(SonicSession session, String url, int errorCode) {

    }

    @Override
    public void log(String tag, int level, String message) {
        // Only ERROR and INFO have their own branches; WARN, VERBOSE and any other level are
        // logged at debug.
        switch (level) {
            case Log.ERROR:
                Log.e(tag, message);
                break;
            case Log.INFO:
                Log.i(tag, message);
                break;
            default:
                Log.d(tag, message);
                break;
        }
    }

    @Override
    public File getSonicCacheDir() {
        return super.getSonicCacheDir();
    }

    @Override
    public String getUserAgent() {
        return "Mozilla/5.0 (Linux; Android 5.1.1; Nexus 6 Build/LYZ28E) " +
                "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/61.0.3163.100 Mobile " +
                "Safari/537.36";
    }

    @Override
    public String getHostDirectAddress(String url) {
        return null;
    }

    @Override
    public Object createWebResourceResponse(String mimeType, String encoding, InputStream data, Map<String, String> headers) {
        WebResourceResponse resourceResponse = new WebResourceResponse(mimeType, encoding, data);
        // setResponseHeaders exists only from API 21, so on older devices the headers are dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            resourceResponse.setResponseHeaders(headers);
        return resourceResponse;
    }

    @Override
    public void postTaskToThread(Runnable task, long delayMillis) {
        // Each call starts its own new thread named SonicThread for the task.
        new Thread(task, "SonicThread").start();
    }
}
