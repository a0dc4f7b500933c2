/*
 * Redraws the fund grid from the activity's latest responseData when a message arrives, but only
 * while showProgress is set.
 */
package meldalix.fundActivity;

import android.os.Handler;
import android.os.Message;

final class FundRefreshHandler extends Handler {
	private FundListActivity activity;
	
	FundRefreshHandler(FundListActivity activity) {
		this.activity=activity;
	}
	
	public final void handleMessage(Message msg) {
		if (activity.showProgress)
			activity.renderGrid(activity.responseData);
	}
}
