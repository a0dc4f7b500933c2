/*
 * Reacts to two string messages sent to the minute chart activity. "request" triggers at most one
 * data request while the first progress state is still pending. "updateTitle" rebuilds the title
 * from stockInfo. Any other message is ignored.
 */
package meldalix.quoteActivity;

import android.os.Handler;
import android.os.Message;

final class MinChartMessageHandler extends Handler {
	private MinChartActivity activity;

	MinChartMessageHandler(MinChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(android.os.Message msg) {
		if ("request".equals(msg.obj)) {
			// Clearing showProgress before requesting makes a repeated "request" message a no-op.
			// The request is made only if minChart.hasTrend() returns true; otherwise the flag is
			// still cleared.
			if (activity.showProgress && !activity.initialized) {
				activity.showProgress = false;
				if (activity.minChart.hasTrend()) {
					activity.requestData();
				}
			}
		} else if ("updateTitle".equals(msg.obj)) {
			// The title is the description, a space and the signature. The description also
			// replaces stockName, so later actions use the new name.
			String title = (new StringBuilder(String.valueOf(activity.stockInfo.description)))
					.append(" ").append(activity.stockInfo.signature).toString();
			activity.stockName = activity.stockInfo.description;
			activity.titleView.setText(title);
		}
	}
}
