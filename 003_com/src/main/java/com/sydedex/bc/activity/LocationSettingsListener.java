/*
 * Dialog button handler that opens the system location source settings screen. It uses
 * startActivityForResult with request code 0, so the activity gets a result callback when the user
 * returns.
 */
package com.sydedex.bc.activity;

import android.content.DialogInterface;
import android.content.Intent;

class LocationSettingsListener implements DialogInterface.OnClickListener {
    final BCSydedexActivity activity;

    LocationSettingsListener(BCSydedexActivity activity) {
	this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
	Intent intent = new Intent(
		"android.settings.LOCATION_SOURCE_SETTINGS");
	activity.startActivityForResult(intent, 0);
    }
}
