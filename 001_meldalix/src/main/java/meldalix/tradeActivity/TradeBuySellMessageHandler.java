/*
 * Receives messages on the Looper of the thread that created it and opens the buy/sell screen's
 * order-result dialog there; arg1, arg2 and obj are ignored.
 */
package meldalix.tradeActivity;

import android.os.Handler;
import android.os.Message;

final class TradeBuySellMessageHandler extends Handler {

    private TradeBuySellActivity  activity;

    TradeBuySellMessageHandler(TradeBuySellActivity tradebuysellactivity) {
        activity = tradebuysellactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        // Forwards message.what unchanged to showOrderResultDialog.
        activity.showOrderResultDialog(message.what);
    }

}
