package meldalix.accountanalysis;

import android.view.View;

/**
 * 从持仓中删除股票
 * */
final class DeleteStockClickListener implements View.OnClickListener {

	/* 持仓Listview的适配器 */
	private HoldingListAdapter adapter;

	/* 持仓股票的位置 */
	private final int position;

	DeleteStockClickListener(HoldingListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// deleteItem runs first, while the entry is still at this position in stocks; the list
		// removal follows.
		this.adapter.activity.deleteItem(this.position);
		this.adapter.activity.stocks.remove(this.position);
	}
}
