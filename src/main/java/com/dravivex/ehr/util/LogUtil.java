package com.dravivex.ehr.util;

import app.util2.Logger;

/**
 * Log helper of the older screens; it writes through Logger, so Logger's level applies.
 */
public class LogUtil {

    public static void log(String msg) {
        Logger.log(msg);
    }

    public static void d(String tag, String msg) {
        Logger.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Logger.i(tag, msg);
    }
}
