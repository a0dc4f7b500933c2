/*
 * Handler that empties the search activity's items list and refreshes its adapter whenever any
 * message arrives; the message contents are ignored.
 */
package meldalix.accountanalysis;

import android.os.Handler;
import android.os.Message;

/**
 * 清空股票列表并刷新
 * */
final class StockLookUpRefreshHandler extends Handler {

	/* 模拟账户列表的搜索类 */
	private AccountStockLookUpActivity activity;

	StockLookUpRefreshHandler(AccountStockLookUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		// Skips silently if items or adapter has not been set yet.
		if (this.activity.items != null && this.activity.adapter != null) {
			this.activity.items.clear();
			this.activity.adapter.notifyDataSetChanged();
		}
	}
}
