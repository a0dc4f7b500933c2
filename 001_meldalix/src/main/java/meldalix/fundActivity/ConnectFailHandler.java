/*
 * Shows the localized connect-failed text as a toast on the list activity for every message it
 * receives; the message itself is never read.
 */
package meldalix.fundActivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.GtActivity;

import app.viewActivity.R;

final class ConnectFailHandler extends Handler {

	ConnectFailHandler(SIFListActivity sifactivity) {
		activity = sifactivity;
	}

	public final void handleMessage(Message message) {
		Toast.makeText(activity, GtActivity.getResString(R.string.connectfailed),
				3000).show();
	}

	private SIFListActivity activity;
}
