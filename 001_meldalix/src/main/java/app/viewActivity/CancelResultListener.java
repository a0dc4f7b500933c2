/*
 * Dialog button handler that only sets DownloadManagementActivity's result to RESULT_CANCELED; it
 * changes no data and does not close the activity.
 */
package app.viewActivity;

import android.app.Activity;
import android.content.DialogInterface;

final class CancelResultListener implements
		DialogInterface.OnClickListener {
	private DownloadManagementActivity activity;

	CancelResultListener(DownloadManagementActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		activity.setResult(Activity.RESULT_CANCELED);
	}
}
