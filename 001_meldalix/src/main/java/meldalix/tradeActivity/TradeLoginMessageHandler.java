/*
 * Shows an error dialog on the login activity with the message's obj, which must be a String or
 * null.
 */
package meldalix.tradeActivity;

import android.os.Handler;
import android.os.Message;

final class TradeLoginMessageHandler extends Handler {
	private TradeLoginActivity activity;

	TradeLoginMessageHandler(TradeLoginActivity act) {
		activity = act;
	}

	@Override
	public final void handleMessage(Message message) {
		activity.showErrorDialog((String) message.obj);
	}
}
