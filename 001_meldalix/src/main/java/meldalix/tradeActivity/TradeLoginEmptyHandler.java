/*
 * Handler whose handleMessage does nothing, so any message sent to it is just consumed.
 */
package meldalix.tradeActivity;

import android.os.Handler;
import android.os.Message;

final class TradeLoginEmptyHandler extends Handler {
	private TradeLoginActivity activity;

	TradeLoginEmptyHandler(TradeLoginActivity act) {
		activity = act;
	}

	@Override
	public final void handleMessage(Message message) {
	}
}
