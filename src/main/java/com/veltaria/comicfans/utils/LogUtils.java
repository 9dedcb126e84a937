/*
 * Thin wrappers over android.util.Log at verbose, debug, info and error level.
 */
package com.veltaria.comicfans.utils;

import android.util.Log;

/**
 * Log output of the app, one method per level.
 */
public class LogUtils {

	public static void log(String tag, String msg) {
		// String.valueOf turns a null message into the text null before it reaches Log.
		Log.v(tag, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
