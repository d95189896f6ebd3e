/*
 * Counts named events in a static map keyed by event and optional label. Counting works whether or
 * not init was called, but each new total is logged only after init. Each helper fixes an event
 * name and passes its argument as the label.
 */
package com.dravivex.ehr.util;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts user actions for usage statistics. The counts stay in this process and are written to
 * the log; nothing is sent to an outside service.
 */
public class StatisticsUtil {

    private static final String TAG = "StatisticsUtil";
    /**
     * Static, so counts live for the whole process. It is changed only inside the synchronized
     * cntBase.
     */
    private static final Map<String, Integer> COUNTS = new HashMap<>();
    /**
     * Set by init; it gates only the logging.
     */
    private static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }

    public static synchronized void cntBase(Context context, String event, String label) {
        String key = key(event, label);
        Integer count = COUNTS.get(key);
        // A missing key starts at 1; otherwise it adds one.
        COUNTS.put(key, count == null ? 1 : count + 1);
        if (initialized) {
            Log.d(TAG, key + " = " + COUNTS.get(key));
        }
    }

    public static void cntSimple(Context context, String event) {
        cntBase(context, event, null);
    }

    public static void onPageStart(Context context, String pageName) {
        cntBase(context, "页面访问", pageName);
    }

    public static void cntRegister(Context context) {
        cntBase(context, "注册", null);
    }

    public static void cntEmployeeAdd(Context context, String from) {
        cntBase(context, "添加员工", from);
    }

    public static void cntAddWaitEntry(Context context, String from) {
        cntBase(context, "添加待入职", from);
    }

    public static void cntDoEmployeeEntry(Context context, String from) {
        cntBase(context, "办理入职", from);
    }

    public static void cntDoFormal(Context context, String from) {
        cntBase(context, "办理转正", from);
    }

    public static void cntDoConfirmLeave(Context context, String from) {
        cntBase(context, "确认离职", from);
    }

    private static String key(String event, String label) {
        // With a null label the key is the event alone. Otherwise, event "E" with label "L" gives
        // "E-L", so each label is counted apart.
        return label == null ? event : event + "-" + label;
    }
}
