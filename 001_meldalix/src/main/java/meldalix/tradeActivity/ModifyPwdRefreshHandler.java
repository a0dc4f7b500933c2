/*
 * Handler that hides the password screen's progress indicator, but only while the activity's
 * isRunning flag is true; otherwise the message is dropped.
 */
package meldalix.tradeActivity;

import android.os.Handler;
import android.os.Message;

final class ModifyPwdRefreshHandler extends Handler {

	private TradeModifyPwdActivity activity;

	ModifyPwdRefreshHandler(TradeModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (this.activity.isRunning) {
			this.activity.hideProgress();
		}
	}
}
