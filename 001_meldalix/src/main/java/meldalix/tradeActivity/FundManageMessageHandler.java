/*
 * Handler that shows a message's object text in an alert on the fund manage screen; obj must be
 * non-null. Confirming runs FundManageOkListener, which shows progress and resends the stored
 * acknowledgement request.
 */
package meldalix.tradeActivity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import app.GtActivity;

import app.viewActivity.R;

final class FundManageMessageHandler extends Handler {
	final TradeFundManageActivity activity;

	FundManageMessageHandler(TradeFundManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		new AlertDialog.Builder(this.activity)
				.setTitle(
						GtActivity.getResString(R.string.dialog_title))
				.setMessage(msg.obj.toString())
				.setPositiveButton(
						GtActivity.getResString(R.string.btn_confirm),
						new FundManageOkListener(this)).show();
	}
}
