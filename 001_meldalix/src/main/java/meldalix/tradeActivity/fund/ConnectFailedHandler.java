/*
 * Shows a connection-failed alert on the activity whenever any message arrives, ignoring what the
 * message holds. The confirm button's listener is given this handler rather than the activity.
 */
package meldalix.tradeActivity.fund;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import app.GtActivity;

import app.viewActivity.R;

final class ConnectFailedHandler extends Handler {
	/**
	 * Package-private, so classes in this package that hold the handler can reach the activity
	 * through it.
	 */
	final FundOptActivity activity;

	ConnectFailedHandler(FundOptActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		builder.setTitle(GtActivity.getResString(R.string.dialog_title));
		builder.setMessage(GtActivity.getResString(R.string.connectfailed));
		builder.setPositiveButton(GtActivity.getResString(R.string.btn_confirm),
				new ResultOkListener(this));
		builder.create().show();
	}
}
