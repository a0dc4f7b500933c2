/*
 * On any message, shows an alert with the dialog_title heading, the connectfailed text and a
 * confirm button whose listener is a BondResultOkListener built on this handler.
 */
package meldalix.tradeActivity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import app.GtActivity;

import app.viewActivity.R;

final class Trade2BankFailureHandler extends Handler {
	final Trade2BankActivity activity;

	Trade2BankFailureHandler(Trade2BankActivity act) {
		activity = act;
	}

	@Override
	public final void handleMessage(Message message) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setTitle(GtActivity.getResString(R.string.dialog_title));
		dialog.setMessage(GtActivity
				.getResString(R.string.connectfailed));
		dialog.setPositiveButton(GtActivity.getResString(R.string.btn_confirm),
				new BondResultOkListener(this));
		dialog.create().show();
	}
}
