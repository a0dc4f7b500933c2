package app.viewActivity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class DownloadPageHandler extends Handler {
	private DownloadManagementActivity activity;

	DownloadPageHandler(DownloadManagementActivity activity) {
		this.activity = activity;
	}

	/**
	 * dispatchMessage is overridden, so every message hides the page view,
	 * whatever it carries.
	 */
	@Override
	public final void dispatchMessage(Message msg) {
		this.activity.findViewById(R.id.page).setVisibility(View.GONE);
	}
}
