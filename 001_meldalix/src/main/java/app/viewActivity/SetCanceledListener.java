/*
 * Each button press on this dialog calls setResult(Activity.RESULT_CANCELED) on its
 * DownloadManagementActivity and does nothing else.
 */
package app.viewActivity;

import android.app.Activity;
import android.content.DialogInterface;

final class SetCanceledListener implements DialogInterface.OnClickListener{
	private DownloadManagementActivity activity;
	SetCanceledListener(DownloadManagementActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.setResult(Activity.RESULT_CANCELED);
	}
}
