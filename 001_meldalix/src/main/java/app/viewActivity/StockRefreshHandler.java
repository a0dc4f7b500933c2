/*
 * Any message, whatever its content, empties activity.stockList and notifies toolbarAdapter. It
 * does this only when both are non-null.
 */
package app.viewActivity;

import android.os.Handler;
import android.os.Message;

final class StockRefreshHandler extends Handler {
	private StockLookUpActivity activity;
	
	StockRefreshHandler(StockLookUpActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if (activity.stockList != null && activity.toolbarAdapter != null) {
			activity.stockList.clear();
			activity.toolbarAdapter.notifyDataSetChanged();
		}
	}
}
