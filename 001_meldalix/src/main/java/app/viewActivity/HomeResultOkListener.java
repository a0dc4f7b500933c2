/*
 * Each button press on this dialog calls setResult(Activity.RESULT_OK) on the HomeViewActivity it
 * was built with.
 */
package app.viewActivity;

import android.app.Activity;
import android.content.DialogInterface;

final class HomeResultOkListener implements DialogInterface.OnClickListener {
	private HomeViewActivity activity;
	
	HomeResultOkListener(HomeViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.setResult(Activity.RESULT_OK);
	}
}
