/*
 * Switches the stock list activity from its main list pane to the future-type pane. It then fills
 * that pane from the byte[] in msg.obj through showFutureTypes. Messages that arrive while the
 * activity is inactive are dropped before any view is touched.
 */
package meldalix.quoteActivity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.viewActivity.R;

final class StocksListFutureHandler extends Handler {
	private StocksListActivity thisActivity;

	StocksListFutureHandler(StocksListActivity activity) {
		super();
		thisActivity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (!thisActivity.isActive) {
			return;
		}
		if (thisActivity.findViewById(R.id.listpane).isShown()) {
			thisActivity.findViewById(R.id.futureTypelistpane).setVisibility(
					View.VISIBLE);
			thisActivity.findViewById(R.id.listpane).setVisibility(View.GONE);
		}

		StocksListActivity.showFutureTypes(thisActivity, (byte[]) msg.obj);
	}
}
