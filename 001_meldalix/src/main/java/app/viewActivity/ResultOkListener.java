/*
 * Dialog button handler owned by an AnnouncementHandler; it changes only the result code of that
 * handler's activity.
 */
package app.viewActivity;

import android.app.Activity;
import android.content.DialogInterface;

final class ResultOkListener implements DialogInterface.OnClickListener {
	private AnnouncementHandler activity;

	ResultOkListener(AnnouncementHandler activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		// Sets RESULT_OK on the activity held by the AnnouncementHandler.
		this.activity.activity.setResult(Activity.RESULT_OK);
	}
}
