/*
 * Passes each message's string to SelectStockModelActivity.parseResult on the handler's thread.
 * obj must be a String or null, or the cast throws.
 */
package meldalix.quoteActivity;

import android.os.Handler;
import android.os.Message;

final class SelectStockModelTextHandler extends Handler {
	private SelectStockModelActivity activity;
	
	SelectStockModelTextHandler(SelectStockModelActivity activityParam) {
		this.activity = activityParam;
	}

	@Override
	public final void handleMessage(Message msg) {
		SelectStockModelActivity.parseResult(activity, (String) msg.obj);
	}
}
