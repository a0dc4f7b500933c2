/*
 * On any message, refreshes the catalog and hides progress, but only while the screen is visible;
 * otherwise the message is dropped.
 */
package meldalix.quoteActivity;

import android.os.Handler;
import android.os.Message;

final class DataAnalysisRefreshHandler extends Handler {
	private DataAnalysisActivity activity;
	
	DataAnalysisRefreshHandler(DataAnalysisActivity activityParam) {
		this.activity = activityParam;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (activity.visible) {
			DataAnalysisActivity.refreshCatalog(activity);
			activity.hideProgress();
		}
	}
}
