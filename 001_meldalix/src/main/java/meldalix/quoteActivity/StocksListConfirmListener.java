/*
 * Positive button of the StocksListActivity confirmation dialog: it sends the request named by
 * pendingOperation (save for 1, load for 2), then shows the progress.
 */
package meldalix.quoteActivity;

import android.content.DialogInterface;

final class StocksListConfirmListener implements DialogInterface.OnClickListener {
	private StocksListActivity activity;

	StocksListConfirmListener(StocksListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		// Values other than 1 and 2 send nothing and show no progress. The save request is always
		// sent with the flag true.
		if (this.activity.pendingOperation == 1) {
			StocksListActivity.sendSaveStockRequest(this.activity, true);
			this.activity.showProgress();
		}
		else if (this.activity.pendingOperation == 2) {
			StocksListActivity.sendLoadStockRequest(this.activity);
			this.activity.showProgress();
		}
	}
}
