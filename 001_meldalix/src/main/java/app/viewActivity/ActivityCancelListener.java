/*
 * Dialog button listener that marks the activity reached through DownloadActionListener as
 * cancelled by setting RESULT_CANCELED, without dismissing or finishing anything.
 */
package app.viewActivity;

import android.content.DialogInterface;

final class ActivityCancelListener implements
	android.content.DialogInterface.OnClickListener {
    private DownloadActionListener activity;
    
	ActivityCancelListener(
			DownloadActionListener downloadActionListener) {
		activity = downloadActionListener;
	}

	public final void onClick(DialogInterface dialog1, int which) {
    		activity.activity.setResult(android.app.Activity.RESULT_CANCELED);
    }
}
