/*
 * When the clear dialog is confirmed, removes every row view from listPane if it has any, then
 * resets the grid state through clearGrid.
 */
package meldalix.quoteActivity;

import android.app.Activity;
import android.content.DialogInterface;

final class StocksListClearConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	private StocksListActivity activity;

	StocksListClearConfirmListener(StocksListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		// RESULT_OK is set whether or not any rows were present.
		activity.setResult(Activity.RESULT_OK);
		if (activity.listPane.getChildCount() > 0) {
			activity.listPane.removeAllViews();
		}
		StocksListActivity.clearGrid(activity);
	}
}
