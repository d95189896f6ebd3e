// Stand-in for Bugly's CrashReport (com.tencent.bugly.crashreport), Tencent's crash-report service,
// which can't be reached from here. It sends nothing: it keeps the app id it was started with and
// writes posted exceptions to the log. Only the members the app calls.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class CrashReport {

    private static String appId;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
    }

    public static void postException(int category, String errorType, String errorMsg, String stack, Map<String, String> extraInfo) {
        Log.e("CrashReport", (appId == null ? "" : appId + " ") + category + " " + errorType + ": " + errorMsg + "\n" + stack);
    }
}
