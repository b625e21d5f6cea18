/*
 * Static logging wrapper over android.util.Log that writes nothing unless the public enabled flag
 * is true. Each level has a message-only form that passes a null tag. The tagged form substitutes
 * DEFAULT_TAG for a null or empty tag, so every entry carries a tag. Because enabled is a mutable
 * static, it can be switched on or off at runtime and affects all callers at once.
 */
package com.app.util;

import android.util.Log;

public class Logger {
	private final static String	DEFAULT_TAG		= "LoggerXXX";
	/**
	 * Off by default; GaoDeLocationManager also reads it to skip building its detailed location
	 * report.
	 */
	public static boolean		enabled			= false;

	public static void info(String msg) {
		info(null, msg);
	}

	public static void info(String tag, String msg) {
		if (enabled) {
			if (tag == null || tag.length() == 0) {
				Log.i(DEFAULT_TAG, msg);
			} else {
				Log.i(tag, msg);
			}
		}
	}

	public static void warn(String msg) {
		warn(null, msg);
	}

	public static void warn(String tag, String msg) {
		if (enabled) {
			if (tag == null || tag.length() == 0) {
				Log.w(DEFAULT_TAG, msg);
			} else {
				Log.w(tag, msg);
			}
		}
	}

	public static void warn(String tag, String msg, Throwable throwable) {
		if (enabled) {
			if (tag == null || tag.length() == 0) {
				Log.w(DEFAULT_TAG, msg, throwable);
			} else {
				Log.w(tag, msg, throwable);
			}
		}
	}

	public static void verbose(String msg) {
		verbose(null, msg);
	}

	public static void verbose(String tag, String msg) {
		if (enabled) {
			if (tag == null || tag.length() == 0) {
				Log.v(DEFAULT_TAG, msg);
			} else {
				Log.v(tag, msg);
			}
		}
	}

	public static void error(String msg) {
		error(null, msg);
	}

	public static void error(String tag, String msg) {
		if (enabled) {
			if (tag == null || tag.length() == 0) {
				Log.e(DEFAULT_TAG, msg);
			} else {
				Log.e(tag, msg);
			}
		}
	}

	public static void error(String tag, String msg, Throwable throwable) {
		if (enabled) {
			if (tag == null || tag.length() == 0) {
				Log.e(DEFAULT_TAG, msg, throwable);
			} else {
				Log.e(tag, msg, throwable);
			}
		}
	}

	public static void debug(String msg) {
		debug(null, msg);
	}

	public static void debug(String tag, String msg) {
		if (enabled) {
			if (tag == null || tag.length() == 0) {
				Log.d(DEFAULT_TAG, msg);
			} else {
				Log.d(tag, msg);
			}
		}
	}
}
