/*
 * Shows a connect-failed toast over the FundListActivity for any message it receives, and ignores
 * what the message carries.
 */
package meldalix.fundActivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.GtActivity;
import app.viewActivity.R;

final class FundConnectFailedHandler extends Handler {
	private FundListActivity activity;
	
	FundConnectFailedHandler(FundListActivity activity) {
		this.activity=activity;
	}
	
	public final void handleMessage(Message msg) {
		Toast.makeText(activity, GtActivity.getResString(R.string.connectfailed),
				3000).show();
	}
}
