/*
 * Hides the warrant activity's progress dialog on any message, but only while visible is true;
 * onPause sets it to false.
 */
package meldalix.tradeActivity;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {
    private TradeWarrantActivity activity;

    RefreshHandler(TradeWarrantActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void handleMessage(Message message) {
        if (this.activity.visible) {
            this.activity.hideProgress();
        }
    }

}
