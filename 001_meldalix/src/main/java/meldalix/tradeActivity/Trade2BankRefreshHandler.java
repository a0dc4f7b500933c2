/*
 * On any message, asks the bank transfer activity to clear its input fields.
 */
package meldalix.tradeActivity;

import android.os.Handler;
import android.os.Message;

final class Trade2BankRefreshHandler extends Handler {
	private Trade2BankActivity activity;

	Trade2BankRefreshHandler(Trade2BankActivity act) {
		activity = act;
	}

	@Override
	public final void handleMessage(Message message) {
		activity.clearInputs();
	}
}
