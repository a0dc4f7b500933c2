/*
 * On any message, hides the login progress, but only while the activity's visible flag is set.
 */
package meldalix.tradeActivity;

import android.os.Handler;
import android.os.Message;

final class TradeLoginProgressHandler extends Handler {
	private TradeLoginActivity activity;

	TradeLoginProgressHandler(TradeLoginActivity act) {
		activity = act;
	}

	@Override
	public final void handleMessage(Message message) {
		if (activity.visible)
			activity.hideProgress();
	}
}
