package meldalix.accountanalysis;

import android.view.View;
import android.widget.Toast;

/**
 * 添加股票
 * */
final class AddStockClickListener implements View.OnClickListener {

	/* 股票搜索适配器类 */
	private StockLookUpAdapter adapter;

	/* 股票item类 */
	private final StockItem item;

	AddStockClickListener(StockLookUpAdapter adapter, StockItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		String message = String.valueOf(this.item.name) + " " + this.item.code;
		// The add is refused only when more than 50 are held, so the list can reach 51.
		if (this.adapter.activity.virtualStocks.size() > 50) {
			Toast.makeText(this.adapter.activity.getApplicationContext(),
					"股票数量已达到上限", Toast.LENGTH_SHORT)
					.show();
			return;
		} else {
			boolean added = this.adapter.addStock(this.item);
			// notifyDataSetChanged redraws the add/added icons. A duplicate leaves the list
			// unchanged.
			if (added) {
				message = String.valueOf(message) + "添加到我的持仓！";
				this.adapter.notifyDataSetChanged();
			} else {
				message = String.valueOf(message) + "已添加到我的持仓，无需添加！";
			}
		}

		// Both add paths end here. The limit case returns after its own toast and does not
		// reach this one.
		Toast.makeText(this.adapter.activity.getApplicationContext(),
				message, Toast.LENGTH_SHORT).show();
	}
}
