/*
 * Handler that toggles DownloadManagementActivity's header and footer progress views by message
 * code: 0 shows the header, 1 shows the footer, and 2 hides both.
 */
package app.viewActivity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class DownloadStatusHandler extends Handler {
	private DownloadManagementActivity activity;

	DownloadStatusHandler(DownloadManagementActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.headerProgress.setVisibility(View.VISIBLE);
			break;
		case 1:
			activity.footerProgress.setVisibility(View.VISIBLE);
			break;
		case 2:
			activity.headerProgress.setVisibility(View.GONE);
			activity.footerProgress.setVisibility(View.GONE);
			break;
			default:break;
		}
		// The downloaded list is refreshed for every message, unknown codes included.
		activity.downloadedAdapter.notifyDataSetChanged();
	}
}
