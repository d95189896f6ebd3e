/*
 * Supplies the runtime hooks that the Sonic SDK calls back into for this app's web views. It
 * builds smtt WebResourceResponse objects from intercepted data, reads and writes cookies through
 * the smtt CookieManager singleton, and sends SDK log messages to android.util.Log. Toasts and
 * error notices do nothing, and the cache directory is the base class default. The user account it
 * reports is the company number from AppUtils.
 */
package com.dravivex.ehr.widget.browser.sonic;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.sonic.sdk.SonicRuntime;
import com.tencent.sonic.sdk.SonicSession;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import app.util3.AppUtils;

public class SonicRuntimeImpl extends SonicRuntime {

        public SonicRuntimeImpl(Context context) {
            super(context);
        }

        @Override
        public void showToast(CharSequence text, int duration) {
        }

        @Override
        public void postTaskToThread(Runnable task, long delayMillis) {
            // Each posted task runs on a new thread named SonicThread; no thread or pool is shared
            // between tasks.
            new Thread(task, "SonicThread").start();
        }

        @Override
        public void notifyError(SonicSession session, String url, int errorCode) {
        }

        @Override
        public File getSonicCacheDir() {
            return super.getSonicCacheDir();
        }

        @Override
        public Object createWebResourceResponse(String mimeType, String encoding, InputStream data, Map<String, String> headers) {
            WebResourceResponse webResourceResponse = new WebResourceResponse(mimeType, encoding, data);
            // Headers are attached only on API 21 and later. On older releases the response
            // carries just the MIME type, encoding and body.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webResourceResponse.setResponseHeaders(headers);
            }
            return webResourceResponse;
        }

        @Override
        public boolean isNetworkValid() {
            // Reports the network as usable in every case.
            return true;
        }

        @Override
        public String getCurrentUserAccount() {
            return AppUtils.getCompanyInfo().getCompanyNo();
        }

        @Override
        public boolean isSonicUrl(String url) {
            // Every URL counts as a Sonic URL.
            return true;
        }

        @Override
        public String getCookie(String url) {
            return CookieManager.getInstance().getCookie(url);
        }

        @Override
        public void log(String tag, int level, String message) {
            // Only INFO and ERROR keep their level; any other level, including WARN, is logged as
            // debug.
            switch (level) {
                case Log.INFO:
                    Log.i(tag, message);
                    break;
                case Log.ERROR:
                    Log.e(tag, message);
                    break;
                default:
                    Log.d(tag, message);
                    break;
            }
        }

        @Override
        public String getHostDirectAddress(String host) {
            return null;
        }

        @Override
        public boolean setCookie(String url, List<String> cookies) {
            // An empty URL, a null list or an empty list returns false without touching the cookie
            // store.
            if (TextUtils.isEmpty(url) || cookies == null || cookies.size() <= 0) {
                return false;
            }
            CookieManager cookieManager = CookieManager.getInstance();
            // Each string is passed in its own setCookie call. Two entries such as a=1 and b=2
            // give two calls on the same URL, and the method returns true whatever those calls do.
            for (String simple : cookies) {
                cookieManager.setCookie(url, simple);
            }
            return true;
        }

        @Override
        public String getUserAgent() {
            // The same fixed mobile browser user-agent string is returned on every device,
            // whatever its real OS version.
            return "Mozilla/5.0 (Linux; Android 5.1.1; Nexus 6 Build/LYZ28E) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/61.0.3163.100 Mobile Safari/537.36";
        }

    }
