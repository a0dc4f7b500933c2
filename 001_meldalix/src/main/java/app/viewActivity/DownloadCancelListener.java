/*
 * Dialog button listener that sets RESULT_CANCELED on the activity reached through
 * DownloadOpenListener, leaving the download list, records and files untouched.
 */
package app.viewActivity;

import android.content.DialogInterface;

final class DownloadCancelListener implements
	android.content.DialogInterface.OnClickListener {
    private DownloadOpenListener activity;
    
    DownloadCancelListener(
    		DownloadOpenListener downloadOpenListener) {
    	activity = downloadOpenListener;
	}

	public final void onClick(DialogInterface dialog, int which) {
    	// 设置返回标志
    	activity.activity.setResult(android.app.Activity.RESULT_CANCELED);
    }
}
