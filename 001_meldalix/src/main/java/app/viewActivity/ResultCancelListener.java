/*
 * Each button press on this dialog calls setResult(Activity.RESULT_CANCELED) on the
 * DownloadManagementActivity it was built with.
 */
package app.viewActivity;

import android.app.Activity;
import android.content.DialogInterface;

final class ResultCancelListener implements DialogInterface.OnClickListener {
	private DownloadManagementActivity activity;

	ResultCancelListener(DownloadManagementActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.setResult(Activity.RESULT_CANCELED);
	}
}
