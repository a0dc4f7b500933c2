package meldalix.tradeActivity.fund;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import app.GtActivity;

import app.viewActivity.R;

/**
 * Tells the user the connection failed. Each message shows one new dialog.
 */
final class ConnectFailedHandler extends Handler {
	final FundOptActivity activity;

	ConnectFailedHandler(FundOptActivity paramFundOptActivity) {
		this.activity = paramFundOptActivity;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.activity);
		localBuilder.setTitle(GtActivity.getResString(R.string.dialog_title));
		localBuilder.setMessage(GtActivity.getResString(R.string.connectfailed));
		localBuilder.setPositiveButton(GtActivity.getResString(R.string.btn_confirm),
				new ResultOkListener(this));
		// Built fresh every time, so repeated failures stack dialogs.
		localBuilder.create().show();
	}
}
