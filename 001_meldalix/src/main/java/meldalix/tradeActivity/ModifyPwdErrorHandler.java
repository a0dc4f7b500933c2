/*
 * Handler that, for any message, shows a connection-failed alert over the password change screen
 * and ignores the message's contents. The confirm button gets a ModifyPwdErrorOkListener, which
 * sets RESULT_OK through this handler's package-visible activity field.
 */
package meldalix.tradeActivity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import app.GtActivity;

import app.viewActivity.R;

final class ModifyPwdErrorHandler extends Handler {
	final TradeModifyPwdActivity activity;

	ModifyPwdErrorHandler(TradeModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this.activity);
		builder.setTitle(GtActivity
				.getResString(R.string.dialog_title));
		builder.setMessage(GtActivity
				.getResString(R.string.connectfailed));
		builder.setPositiveButton(GtActivity
				.getResString(R.string.btn_confirm),
				new ModifyPwdErrorOkListener(this));

		builder.create().show();
	}
}
