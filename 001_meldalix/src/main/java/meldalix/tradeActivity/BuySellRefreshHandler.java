/*
 * Hides the buy/sell activity's progress dialog when any message arrives, but only while its
 * isActive flag is set; the message content is ignored.
 */
package meldalix.tradeActivity;

import android.os.Handler;
import android.os.Message;

final class BuySellRefreshHandler extends Handler {
    private TradeBuySellActivity buySellActivity;

    BuySellRefreshHandler(TradeBuySellActivity activity) {
        this.buySellActivity = activity;
    }

    @Override
    final public void handleMessage(Message message) {
        if (buySellActivity.isActive) {
            buySellActivity.hideProgress();

        }
    }

}
