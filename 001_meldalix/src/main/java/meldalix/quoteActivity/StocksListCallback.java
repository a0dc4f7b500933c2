/*
 * Receives a stock list result for a StocksListActivity. An EntryGroup result is stored in
 * listData, and an empty message to refreshHandler then triggers the redraw. An error hides the
 * progress and passes the message on to the activity.
 */
package meldalix.quoteActivity;

import android.os.Message;

import app.baseclass.ResultCallback;
import app.quote.EntryGroup;

final class StocksListCallback implements ResultCallback {
	private StocksListActivity activity;

	StocksListCallback(StocksListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int type, Object result) {
		// Results of any other type, including null, are ignored and leave the progress showing.
		if (result instanceof EntryGroup) {
			this.activity.hideProgress();
			
			this.activity.listData = (EntryGroup) result;
			this.activity.refreshHandler.sendMessage(new Message());
		}
	}

	@Override
	public final void onError(String message) {
		this.activity.hideProgress();
		this.activity.onError(message);
	}
}
