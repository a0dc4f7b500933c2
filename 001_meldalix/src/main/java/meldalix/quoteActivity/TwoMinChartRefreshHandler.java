/*
 * Requests chart data when a "request" message arrives while showProgress is set and the activity
 * is not yet initialized. Every other message is ignored.
 */
package meldalix.quoteActivity;

import android.os.Handler;
import android.os.Message;

final class TwoMinChartRefreshHandler extends Handler {
	private TwoMinChartActivity activity;

	TwoMinChartRefreshHandler(TwoMinChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(android.os.Message msg) {
		if ("request".equals(msg.obj) && activity.showProgress
				&& !activity.initialized) {
			TwoMinChartActivity.requestChartData(activity);
		}
	}
}
