/*
 * Dialog button handler that closes the activity's dialog 2002, the same dialog id that MapHandler
 * closes in cases 1001 and 1002.
 */
package com.sydedex.bc.activity;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final BCSydedexActivity activity;

    DismissClickListener(BCSydedexActivity activity) {
	this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
	activity.closeDialog(2002);
    }
}
