/*
 * On any message, redraws the stock table from the activity's stockData, but only while
 * showProgress is set; the message content is not read.
 */
package meldalix.quoteActivity;

import android.os.Handler;
import android.os.Message;

final class OldSelectStockRefreshHandler extends Handler {
	private OldSelectStockModelActivity activity;

	OldSelectStockRefreshHandler(OldSelectStockModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (activity.showProgress) {
			OldSelectStockModelActivity.showStockTable(activity,
					activity.stockData);
		}

	}
}
