package com.sydedex.bc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sydedex.bc.ActivityStackManager;

/**
 * Receives the close broadcast of the client and finishes every activity of the branch map.
 */
public class ExitReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ActivityStackManager.getInstance().finishActivitiesUntil(null);
	}
}
