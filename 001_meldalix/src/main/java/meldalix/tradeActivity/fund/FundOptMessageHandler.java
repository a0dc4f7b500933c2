/*
 * Shows an error dialog on the activity with the message's obj as its text; obj must be a String
 * or null, or the cast throws.
 */
package meldalix.tradeActivity.fund;

import android.os.Handler;
import android.os.Message;

final class FundOptMessageHandler extends Handler {
	private FundOptActivity activity;

	FundOptMessageHandler(FundOptActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		this.activity.showErrorDialog((String) msg.obj);
	}
}
