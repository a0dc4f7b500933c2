/*
 * Callback through which CallReceiver forwards each broadcast it receives.
 */
package com.milavia.player;

import android.content.Context;
import android.content.Intent;

/**
 * 系统广播通知
 */
public interface CallListener {
	public void onReceive(Context context, Intent intent);
}
