/*
 * Shows the stock list activity's current listData on the main list pane. If the future-type pane
 * is visible, it brings the main pane back first. The data is read from the activity, not from the
 * message, and nothing happens while the activity is inactive.
 */
package meldalix.quoteActivity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.viewActivity.R;

final class StocksListShowHandler extends Handler {
	private StocksListActivity thisActivity;

	StocksListShowHandler(StocksListActivity activity) {
		super();
		thisActivity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (!thisActivity.isActive) {
			return;
		}

		if (thisActivity.findViewById(R.id.futureTypelistpane).isShown()) {
			thisActivity.findViewById(R.id.futureTypelistpane).setVisibility(
					View.GONE);
			thisActivity.findViewById(R.id.listpane).setVisibility(
					View.VISIBLE);
		}

		StocksListActivity.showListData(thisActivity, thisActivity.listData);
	}
}
