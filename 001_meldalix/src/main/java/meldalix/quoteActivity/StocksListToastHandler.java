/*
 * Hides the progress indicator and shows the text of msg.obj in an error dialog.
 */
package meldalix.quoteActivity;

import android.os.Handler;
import android.os.Message;

final class StocksListToastHandler extends Handler {
	private StocksListActivity thisActivity;

	StocksListToastHandler(StocksListActivity activity) {
		super();
		thisActivity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		thisActivity.hideProgress();
		// obj must be non-null, because toString is called on it directly.
		thisActivity.showErrorDialog(msg.obj.toString());
	}
}
