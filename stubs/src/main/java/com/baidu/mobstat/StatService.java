/*
 * Stand-in for the Baidu Mobstat analytics SDK (com.baidu.mobstat), which no registry serves: an
 * analytics service is not rebuilt; events are only written to the log.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

	private static final String TAG = "StatService";

	public static void onEvent(Context context, String eventId, String label) {
		onEvent(context, eventId, label, 1);
	}

	public static void onEvent(Context context, String eventId, String label, int count) {
		Log.d(TAG, "event " + eventId + " / " + label + " x" + count);
	}
}
