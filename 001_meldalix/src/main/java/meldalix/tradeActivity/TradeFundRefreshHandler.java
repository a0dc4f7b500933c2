package meldalix.tradeActivity;

import android.os.Handler;
import android.os.Message;

/**
 * Any message triggers sendQuery(), whatever its what or obj.
 */
final class TradeFundRefreshHandler extends Handler {

    private TradeFundManageActivity activity;

    TradeFundRefreshHandler(TradeFundManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        activity.sendQuery();
    }

}
