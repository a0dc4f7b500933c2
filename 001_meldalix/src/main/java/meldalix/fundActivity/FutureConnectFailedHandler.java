/*
 * Shows a long connect-failed toast over the FutureListActivity for every message it receives,
 * whatever the message contains.
 */
package meldalix.fundActivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.GtActivity;
import app.viewActivity.R;

final class FutureConnectFailedHandler extends Handler {
	private FutureListActivity activity;
	
	FutureConnectFailedHandler(FutureListActivity activity) {
		this.activity=activity;
	}
	
	public final void handleMessage(Message msg) {
		Toast.makeText(activity, GtActivity.getResString(R.string.connectfailed),
				Toast.LENGTH_LONG).show();
	}
}
