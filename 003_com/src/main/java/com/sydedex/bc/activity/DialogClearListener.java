/*
 * Button handler that sets the activity's errorDialogBuilder back to null, dropping the builder
 * once the user answers the error dialog.
 */
package com.sydedex.bc.activity;

import android.content.DialogInterface;

// 错误对话框
class DialogClearListener implements DialogInterface.OnClickListener {
    final BCSydedexActivity activity;

    DialogClearListener(BCSydedexActivity activity) {
	this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
	activity.errorDialogBuilder = null;
    }

}
