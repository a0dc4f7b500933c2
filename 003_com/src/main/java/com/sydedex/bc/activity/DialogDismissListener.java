/*
 * Negative-button handler for MapHandler's network-error alert. It clears the activity's
 * alertBuilder so that a later error can show a new alert.
 */
package com.sydedex.bc.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final MapHandler handler;

    DialogDismissListener(MapHandler handler) {
	this.handler = handler;
    }

    public void onClick(DialogInterface dialog, int which) {
	handler.activity.alertBuilder = null;
    }

}
