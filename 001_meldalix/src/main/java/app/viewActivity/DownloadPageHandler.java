package app.viewActivity;

import android.os.Handler;
import android.os.Message;

final class DownloadPageHandler extends Handler {
	private DownloadManagementActivity activity;

	DownloadPageHandler(DownloadManagementActivity activity) {
		this.activity = activity;
	}

	/**
	 * dispatchMessage is overridden, so every message hides the page view (8 is View.GONE),
	 * whatever it carries.
	 */
	@Override
	public final void dispatchMessage(Message msg) {
		this.activity.findViewById(R.id.page).setVisibility(8);
	}
}
