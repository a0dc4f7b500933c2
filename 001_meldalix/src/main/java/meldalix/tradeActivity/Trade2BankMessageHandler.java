/*
 * Shows an error dialog on the bank transfer activity with the message's obj, which must be a
 * String or null.
 */
package meldalix.tradeActivity;

import android.os.Handler;
import android.os.Message;

final class Trade2BankMessageHandler extends Handler {
	private Trade2BankActivity activity;

	Trade2BankMessageHandler(Trade2BankActivity act) {
		activity = act;
	}

	@Override
	public final void handleMessage(Message message) {
		activity.showErrorDialog((String) message.obj);
	}
}
