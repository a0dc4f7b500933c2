/*
 * Touch listener that stores the Y coordinate of each press in touchY and of each release in
 * lastTouchY on DownloadManagementActivity, where the activity can read them.
 */
package app.viewActivity;

import android.view.MotionEvent;
import android.view.View;

final class DownloadTouchListener implements View.OnTouchListener {
	private DownloadManagementActivity activity;

	DownloadTouchListener(DownloadManagementActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Returning false lets other handlers see the event.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			this.activity.touchY = event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP)
			this.activity.lastTouchY = event.getY();
		return false;
	}
}
