/*
 * Shows the warrant screen's error dialog with each message's obj as its text; obj must be a
 * String or null, or the cast throws ClassCastException.
 */
package meldalix.tradeActivity;

import android.os.Handler;
import android.os.Message;

final class TradeWarrantMessageHandler extends Handler {

    private TradeWarrantActivity activity;

    TradeWarrantMessageHandler(TradeWarrantActivity tradewarrantactivity) {
        activity = tradewarrantactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        activity.showErrorDialog((String) message.obj);
    }

}
