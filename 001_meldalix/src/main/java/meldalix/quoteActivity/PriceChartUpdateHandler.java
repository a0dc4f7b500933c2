/*
 * Dispatches on the message object. "request" calls requestData only while showProgress is set and
 * initialized is not. "updateTitle" sets the title to minorVersion and description, joined by a
 * space. equals is called on the literal, so a null or unknown object is simply ignored.
 */
package meldalix.quoteActivity;

import android.os.Handler;
import android.os.Message;

final class PriceChartUpdateHandler extends Handler {
	private PriceChartActivity activity;

	PriceChartUpdateHandler(PriceChartActivity parentActivity) {
		this.activity = parentActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if ("request".equals(msg.obj)) {
			if (activity.showProgress && !activity.initialized) {
				PriceChartActivity.requestData(activity);
			}
		} else if ("updateTitle".equals(msg.obj)) {
			activity.titleView.setText(activity.stockInfo.minorVersion + " "
					+ activity.stockInfo.description);
		}
	}
}
