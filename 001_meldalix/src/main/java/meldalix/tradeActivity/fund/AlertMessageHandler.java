/*
 * Shows each message's payload in FundHomeActivity's error dialog; msg.obj must be a String or the
 * cast throws.
 */
package meldalix.tradeActivity.fund;

import android.os.Handler;
import android.os.Message;

final class AlertMessageHandler extends Handler{
	private FundHomeActivity activity;
	AlertMessageHandler(FundHomeActivity activity){
		this.activity = activity;
	}
	public final void handleMessage(Message msg) {
		activity.showErrorDialog((String)msg.obj);
	}
}
