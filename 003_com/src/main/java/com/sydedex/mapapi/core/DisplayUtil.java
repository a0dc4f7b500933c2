package com.sydedex.mapapi.core;

import android.content.Context;

/**
 * Display helpers.
 */
public class DisplayUtil {

	public static int dipToPx(Context context, int dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
