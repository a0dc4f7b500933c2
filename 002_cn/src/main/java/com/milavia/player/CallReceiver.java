/*
 * Forwards every broadcast it receives to the static callListener, when one is set; the player
 * activity sets it and clears it.
 */
package com.milavia.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CallReceiver extends BroadcastReceiver {

	public static CallListener callListener = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		CallListener listener = callListener;
		if (listener != null) {
			listener.onReceive(context, intent);
		}
	}

}
