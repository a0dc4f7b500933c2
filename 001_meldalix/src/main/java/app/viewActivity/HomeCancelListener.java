/*
 * Each button press on this dialog only sets HomeViewActivity.exiting back to false.
 */
package app.viewActivity;

import android.content.DialogInterface;

final class HomeCancelListener implements DialogInterface.OnClickListener {
	private HomeViewActivity activity;

	HomeCancelListener(HomeViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.exiting = false;//忽略
	}
}
