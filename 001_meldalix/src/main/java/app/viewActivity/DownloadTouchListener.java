package app.viewActivity;

import android.view.MotionEvent;
import android.view.View;

final class DownloadTouchListener implements View.OnTouchListener {
	private DownloadManagementActivity activity;

	DownloadTouchListener(DownloadManagementActivity paramDownloadManagementActivity) {
		this.activity = paramDownloadManagementActivity;
	}

	@Override
	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		// Action 0 is ACTION_DOWN and 1 is ACTION_UP; returning false lets other handlers see the
		// event.
		if (paramMotionEvent.getAction() == 0)
			this.activity.touchY = paramMotionEvent.getY();
		if (paramMotionEvent.getAction() == 1)
			this.activity.lastTouchY = paramMotionEvent.getY();
		return false;
	}
}
