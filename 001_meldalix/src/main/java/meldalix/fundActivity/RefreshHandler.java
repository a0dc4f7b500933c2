/*
 * Asks the list activity to request its list data on any message, but only while it is active and
 * not yet initialized.
 */
package meldalix.fundActivity;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {

	RefreshHandler(SIFListActivity sifactivity) {
		activity = sifactivity;
	}

	public final void handleMessage(Message message) {
		if (activity.active && !activity.initialized) {
			activity.requestListData();
			return;
		}
	}

	private SIFListActivity activity;
}
