/*
 * Starts loading the stock list activity's content, choosing the request by listType. Type 8
 * repeats a request using url1 and nextParams, and type 9 loads either the index list or the
 * future list depending on futureSubType. Types 10 and 11 post fixed reskey bodies, and any other
 * type loads the current list. Nothing runs if the activity is inactive or already initialized,
 * and the progress indicator is shown before any request.
 */
package meldalix.quoteActivity;

import android.os.Handler;
import android.os.Message;

final class StocksListTaskHandler extends Handler {
	private StocksListActivity thisActivity;

	StocksListTaskHandler(StocksListActivity activity) {
		super();
		thisActivity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (!thisActivity.isActive || thisActivity.initialized) {
			return;
		}
		thisActivity.showProgress();
		// Only types 8 and 9 keep the navigation bar; every other branch hides it before
		// requesting.
		if (thisActivity.listType == 8) {
			thisActivity.url = thisActivity.url1;
			StocksListActivity.requestList(thisActivity, thisActivity.nextParams);
		} else if (thisActivity.listType == 9) {
			if (thisActivity.futureSubType == 0) {
				thisActivity.requestIndexList();
			} else {
				thisActivity.requestFutureList();
			}
		} else if (thisActivity.listType == 10) {
			StocksListActivity.hideNavigationBar(thisActivity);
			byte[] data = "reskey=index".getBytes();
			StocksListActivity.requestList(thisActivity, data);
		} else if (thisActivity.listType == 11) {
			StocksListActivity.hideNavigationBar(thisActivity);
			byte[] data = "reskey=exchangerate".getBytes();
			StocksListActivity.requestList(thisActivity, data);
		} else {
			StocksListActivity.hideNavigationBar(thisActivity);
			thisActivity.loadCurrentList();
		}
	}
}
