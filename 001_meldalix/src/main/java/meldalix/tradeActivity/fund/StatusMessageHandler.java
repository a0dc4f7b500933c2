/*
 * Passes each message's String payload to FundHomeActivity.openOptions; a non-String obj makes the
 * cast throw.
 */
package meldalix.tradeActivity.fund;

import android.os.Handler;
import android.os.Message;

final class StatusMessageHandler extends Handler{
	private FundHomeActivity activity;
	StatusMessageHandler(FundHomeActivity activity){
		this.activity = activity;
	}
	public final void handleMessage(Message msg) {
		activity.openOptions((String)msg.obj);
	}
}
