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
		// Action 0 is ACTION_DOWN and 1 is ACTION_UP; returning false lets other handlers see the
		// event.
		if (event.getAction() == 0)
			this.activity.touchY = event.getY();
		if (event.getAction() == 1)
			this.activity.lastTouchY = event.getY();
		return false;
	}
}
