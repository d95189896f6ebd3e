/*
 * Wraps android.util.Log behind one shared static level, so calls below that level return before
 * anything is formatted or printed. One-argument calls use defaultTag. Each tag/message overload
 * compares logLevel with its own level constant. Handle offers the same calls on an object, and
 * each of its methods forwards to the static method of the same shape.
 */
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
	 * Starts at 0, which is LEVEL_VERBOSE, so every level prints until init or setLogLevel raises
	 * it. It is shared by all callers.
	 */
	public static int logLevel;

	/**
	 * A call prints only when logLevel is at or below its own constant. For example, with logLevel
	 * 3 (WARN), d returns because 3 > 1, while w, e and f print.
	 */
	public static final int LEVEL_VERBOSE = 0;
	public static final int LEVEL_DEBUG = 1;
	public static final int LEVEL_INFO = 2;
	public static final int LEVEL_WARN = 3;
	public static final int LEVEL_ERROR = 4;
	public static final int LEVEL_WTF = 5;

	/**
	 * Tag of the one-argument calls; init may replace it.
	 */
	public static String defaultTag = "Logger";

	/**
	 * Handle for callers that reach the logger as an object (Logger.INSTANCE.i(msg) and the like).
	 */
	public static final Handle INSTANCE = new Handle();
	/**
	 * All five names refer to the same Handle object.
	 */
	public static final Handle Companion = INSTANCE;
	public static final Handle Helper = INSTANCE;
	public static final Handle Logger = INSTANCE;
	public static final Handle instance = INSTANCE;

	public static void setLogLevel(int logLevel) {
		// The class name is written out in full because the static field named Logger would
		// otherwise be read as the class in this expression, and Handle has no logLevel.
		app.util2.Logger.logLevel = logLevel;
	}

	/**
	 * Sets the tag of the one-argument calls. Outside debug, only warnings and errors are printed.
	 */
	public static void init(boolean debug, String tag) {
		defaultTag = tag;
		// With debug false the level becomes 3, so w, e and f still print while v, d and i return
		// early. With debug true nothing is filtered.
		setLogLevel(debug ? LEVEL_VERBOSE : LEVEL_WARN);
	}

	public static void log(String msg) {
		d(defaultTag, msg);
	}

	/**
	 * Logs the values after tag, separated by ", ".
	 */
	public static void log(String tag, Object... values) {
		StringBuilder sb = new StringBuilder();
		// Values are appended as by String.valueOf, so null prints as null: log(tag, 1, null, "x")
		// writes "1, null, x". The separator test uses the builder length, so a leading empty
		// string adds no separator.
		for (Object value : values) {
			if (sb.length() > 0) sb.append(", ");
			sb.append(value);
		}
		d(tag, sb.toString());
	}

	public static void d(String msg) {
		d(defaultTag, msg);
	}

	public static void i(String msg) {
		i(defaultTag, msg);
	}

	public static void w(String msg) {
		w(defaultTag, msg);
	}

	public static void e(String msg) {
		e(defaultTag, msg);
	}

	public static void e(String msg, Throwable throwable) {
		e(defaultTag, msg, throwable);
	}

	public static void v(String tag, String msg) {
		if (logLevel > LEVEL_VERBOSE) return;
		Log.v(tag, msg);
	}

	public static void v(String tag, String msg, Object... args) {
		if (logLevel > LEVEL_VERBOSE) return;
		// Formatting happens only when arguments are passed, so a message without arguments is
		// logged as written and a literal % in it cannot make String.format throw.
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

	public static void f(String tag, String msg) {
		if (logLevel > LEVEL_WTF) return;
		// Maps to Log.wtf. With the highest constant, it is filtered only when logLevel is set
		// above 5.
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

	/**
	 * The same calls on an object, for Logger.INSTANCE / Companion / Helper / Logger / instance.
	 */
	public static final class Handle {
		private Handle() {
		}

		public void init(boolean debug, String tag) {
			// Qualified with the class name because an unqualified init here would call
			// Handle.init itself and recurse without end.
			app.util2.Logger.init(debug, tag);
		}

		public void log(String msg) {
			app.util2.Logger.log(msg);
		}

		public void d(String msg) {
			app.util2.Logger.d(msg);
		}

		public void i(String msg) {
			app.util2.Logger.i(msg);
		}

		public void i(String tag, String msg) {
			app.util2.Logger.i(tag, msg);
		}

		public void w(String msg) {
			app.util2.Logger.w(msg);
		}

		public void e(String msg) {
			app.util2.Logger.e(msg);
		}

		public void e(String msg, Throwable throwable) {
			app.util2.Logger.e(msg, throwable);
		}
	}
}
