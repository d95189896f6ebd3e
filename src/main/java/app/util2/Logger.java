package app.util2;

import android.util.Log;

/**
 * log
 * <p>
 * 日志输出封装，低于 logLevel 的日志不会输出
 * <p>
 */
public class Logger {

	/**
	 * Threshold for output. A call is printed only when its level is at least logLevel. The
	 * default of 0 lets everything through, and any value above 5 silences all calls.
	 */
	public static int logLevel;

	public static final int LEVEL_VERBOSE = 0;
	public static final int LEVEL_DEBUG = 1;
	public static final int LEVEL_INFO = 2;
	public static final int LEVEL_WARN = 3;
	public static final int LEVEL_ERROR = 4;
	public static final int LEVEL_WTF = 5;

	public static void setLogLevel(int logLevel) {
		Logger.logLevel = logLevel;
	}

	public static void v(String tag, String msg) {
		if (logLevel > LEVEL_VERBOSE) return;
		Log.v(tag, msg);
	}

	/**
	 * String.format runs only when args are given. A message containing a literal '%' is therefore
	 * printed as-is when no args are passed.
	 */
	public static void v(String tag, String msg, Object... args) {
		if (logLevel > LEVEL_VERBOSE) return;
		Log.v(tag, args.length > 0 ? String.format(msg, args) : msg);
	}

	public static void v(String tag, String msg, Throwable throwable) {
		if (logLevel > LEVEL_VERBOSE) return;
		Log.v(tag, msg, throwable);
	}

	public static void d(String tag, String msg) {
		if (logLevel > LEVEL_DEBUG) return;
		Log.d(tag, msg);
	}

	public static void d(String tag, String msg, Object... args) {
		if (logLevel > LEVEL_DEBUG) return;
		Log.d(tag, args.length > 0 ? String.format(msg, args) : msg);
	}

	public static void d(String tag, String msg, Throwable throwable) {
		if (logLevel > LEVEL_DEBUG) return;
		Log.d(tag, msg, throwable);
	}

	public static void i(String tag, String msg) {
		if (logLevel > LEVEL_INFO) return;
		Log.i(tag, msg);
	}

	public static void i(String tag, String msg, Object... args) {
		if (logLevel > LEVEL_INFO) return;
		Log.i(tag, args.length > 0 ? String.format(msg, args) : msg);
	}

	public static void i(String tag, String msg, Throwable throwable) {
		if (logLevel > LEVEL_INFO) return;
		Log.i(tag, msg, throwable);
	}

	public static void w(String tag, String msg) {
		if (logLevel > LEVEL_WARN) return;
		Log.w(tag, msg);
	}

	public static void w(String tag, String msg, Object... args) {
		if (logLevel > LEVEL_WARN) return;
		Log.w(tag, args.length > 0 ? String.format(msg, args) : msg);
	}

	public static void w(String tag, String msg, Throwable throwable) {
		if (logLevel > LEVEL_WARN) return;
		Log.w(tag, msg, throwable);
	}

	public static void e(String tag, String msg) {
		if (logLevel > LEVEL_ERROR) return;
		Log.e(tag, msg);
	}

	public static void e(String tag, String msg, Object... args) {
		if (logLevel > LEVEL_ERROR) return;
		Log.e(tag, args.length > 0 ? String.format(msg, args) : msg);
	}

	public static void e(String tag, String msg, Throwable throwable) {
		if (logLevel > LEVEL_ERROR) return;
		Log.e(tag, msg, throwable);
	}

	/**
	 * f is the highest level and logs through Log.wtf. It is suppressed only when logLevel exceeds
	 * 5.
	 */
	public static void f(String tag, String msg) {
		if (logLevel > LEVEL_WTF) return;
		Log.wtf(tag, msg);
	}

	public static void f(String tag, String msg, Object... args) {
		if (logLevel > LEVEL_WTF) return;
		Log.wtf(tag, args.length > 0 ? String.format(msg, args) : msg);
	}

	public static void f(String tag, String msg, Throwable throwable) {
		if (logLevel > LEVEL_WTF) return;
		Log.wtf(tag, msg, throwable);
	}
}
