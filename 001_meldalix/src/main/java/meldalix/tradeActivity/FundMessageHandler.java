/*
 * Handler that passes a message's object, as text, to the fund screen's error dialog; obj must be
 * non-null.
 */
package meldalix.tradeActivity;

import android.os.Handler;
import android.os.Message;

final class FundMessageHandler extends Handler {
	private TradeFundManageActivity activity;

	FundMessageHandler(TradeFundManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		this.activity.showErrorDialog(msg.obj.toString());
	}
}
