/*
 * When any message arrives and the activity's active flag is set, redraws the catalog of
 * OldDataAnalysisActivity and hides its progress. The message content is ignored.
 */
package meldalix.quoteActivity;

import android.os.Handler;
import android.os.Message;

final class OldDataAnalysisRefreshHandler extends Handler {
	private OldDataAnalysisActivity activity;

	OldDataAnalysisRefreshHandler(OldDataAnalysisActivity parentActivity) {
		this.activity = parentActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (activity.active) {
			OldDataAnalysisActivity.showCatalog(activity);
			activity.hideProgress();
		}
	}
}
