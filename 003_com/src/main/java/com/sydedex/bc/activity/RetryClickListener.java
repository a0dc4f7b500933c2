/*
 * Dialog button handler for retrying the location request. The dialog closes by the default button
 * behaviour.
 */
package com.sydedex.bc.activity;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final BCSydedexActivity activity;

    RetryClickListener(BCSydedexActivity activity) {
	this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
	// Retry calls showMyLocation again with 1001.
	activity.showMyLocation(1001);
    }
}
