package com.sydedex.bc.util;

import android.util.Log;

/**
 * Log output of the branch map, through android.util.Log.
 */
public class Logger {

	public static void info(String tag, String message) {
		Log.i(tag, message);
	}

	public static void error(String tag, String message) {
		Log.e(tag, message);
	}

	public static void debug(String tag, String message) {
		Log.d(tag, message);
	}
}
