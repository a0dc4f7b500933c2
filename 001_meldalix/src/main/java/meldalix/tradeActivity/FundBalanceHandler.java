/*
 * Handler that writes a message's object, as text via toString, into the fund screen's total price
 * view; obj must be non-null.
 */
package meldalix.tradeActivity;

import android.os.Handler;
import android.os.Message;

final class FundBalanceHandler extends Handler {

	private TradeFundManageActivity activity;

	FundBalanceHandler(TradeFundManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		this.activity.totalPriceView.setText(msg.obj.toString());
	}
}
