/*
 * Reacts to two string messages on the K-line screen: request fetches K-line data again, and
 * updateTitle rebuilds the title text from latestData. Any other object is ignored.
 */
package meldalix.quoteActivity;

import android.os.Handler;
import android.os.Message;

final class KLineRequestHandler extends Handler {
    private KLineActivity activity;

    KLineRequestHandler(KLineActivity activity) {
        super();
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        if ("request".equals(message.obj)) {
            if ("request".equals(message.obj)) {
                KLineActivity.requestKLineData(activity);
                // Before initialization, a view with a pending load also gets its main indicator
                // set and is redrawn.
                if (!activity.initialized && activity.klineView.hasPendingLoad()) {
                    activity.klineView.setMainIndicator();
                    activity.klineView.refreshView();
                }
            }
        } else if ("updateTitle".equals(message.obj)) {
            activity.titleView.setText((new StringBuilder(String.valueOf(activity.latestData.description)))
                    .append(" ").append(activity.latestData.signature).toString());
        }
    }
}
