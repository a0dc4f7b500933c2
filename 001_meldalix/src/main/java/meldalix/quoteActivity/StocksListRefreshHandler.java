/*
 * Repeats the current page's request when a refresh message arrives. When secPage is 1, it posts
 * the device info to AppConfig.serviceUrl. When secPage is 2, it resends the save-stock request
 * with false. Any other secPage value, or an inactive activity, does nothing.
 */
package meldalix.quoteActivity;

import android.os.Handler;
import android.os.Message;

import app.AppConfig;

final class StocksListRefreshHandler extends Handler {
	private StocksListActivity thisActivity;

	StocksListRefreshHandler(StocksListActivity activity) {
		super();
		thisActivity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (!thisActivity.isActive) {
			return;
		}

		if (thisActivity.secPage == 1) {
			thisActivity.sendRequestWithUrl(thisActivity.buildDeviceInfo()
					.getBytes(), AppConfig.serviceUrl);
		} else if (thisActivity.secPage == 2) {
			StocksListActivity.sendSaveStockRequest(thisActivity, false);
		}
	}
}
