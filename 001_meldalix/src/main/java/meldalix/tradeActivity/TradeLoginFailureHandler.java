/*
 * On any message, shows an alert titled with dialog_title and carrying the connectfailed text,
 * whose confirm button uses a LoginFailureOkListener built on this handler.
 */
package meldalix.tradeActivity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import app.GtActivity;

import app.viewActivity.R;

final class TradeLoginFailureHandler extends Handler {
	final TradeLoginActivity activity;

	TradeLoginFailureHandler(TradeLoginActivity act) {
		activity = act;
	}

	@Override
	public final void handleMessage(Message message) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setTitle(GtActivity.getResString(R.string.dialog_title));
		dialog.setMessage(GtActivity
				.getResString(R.string.connectfailed));
		dialog.setPositiveButton(GtActivity.getResString(R.string.btn_confirm),
				new LoginFailureOkListener(this));
		dialog.create().show();
	}
}
