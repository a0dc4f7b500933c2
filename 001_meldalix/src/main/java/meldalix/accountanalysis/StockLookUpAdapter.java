/*
 * Backs the stock search result list with the given Vector and lets a result be added to the
 * activity's virtualStocks. Each row's icon shows whether a stock with the same code and type is
 * already held. Clicking the icon goes to AddStockClickListener, which calls addStock; addStock
 * then persists the whole list under virtualstocksTab.
 */
package meldalix.accountanalysis;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.viewActivity.R;
import h.RecordStore;

import java.util.Vector;

/**
 * 股票搜索结果列表的适配器
 * */
final class StockLookUpAdapter extends BaseAdapter {

	/* 模拟账户列表的搜索类 */
	final AccountStockLookUpActivity activity;

	/* 股票的item列表 */
	private Vector stocks;

	public StockLookUpAdapter(AccountStockLookUpActivity activity, Vector stocks) {
		this.activity = activity;
		this.stocks = stocks;
	}

	/* 添加股票到模拟账户并保存，已存在时返回false */
	public final boolean addStock(StockItem item) {
		// A stock counts as a duplicate only when both code and type match, so the same code with
		// a different type is added.
		for (int index = 0; index < this.activity.virtualStocks.size(); ++index) {
			StockItem existing = (StockItem) this.activity.virtualStocks.elementAt(index);
			if (item.code.equals(existing.code) && item.type == existing.type) {
				return false;
			}
		}

		this.activity.virtualStocks.add(item);
		String record = "";

		// The record is rebuilt from the full list, so the saved field holds every stock. For
		// example, code 600000, name A, type 1, price 0.0 and quantity 0 give
		// "600000,A,1,0.0,0,0|", with quantity filling the last two slots.
		for (int index = 0; index < this.activity.virtualStocks.size(); ++index) {
			StockItem stock = (StockItem) this.activity.virtualStocks.elementAt(index);
			record = String.valueOf(record) + stock.code + "," + stock.name + "," +
					stock.type + "," + stock.price + "," + stock.quantity + "," +
					stock.quantity + "|";
		}

		RecordStore.getInstance().saveField("virtualstocksTab", record);
		return true;
	}

	@Override
	public final int getCount() {
		return this.stocks.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.stocks.elementAt(position);
	}

	@Override
	public final long getItemId(int position) {
		return (long) position;
	}

	/* 股票列表项，图标显示是否已添加 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled here. The icon and its listener are reset on every call, so a reused
		// row never keeps the previous stock's state.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.activity).inflate(R.layout.stock_list_item, null);
		}

		StockItem item = (StockItem) this.stocks.elementAt(position);
		((TextView) convertView.findViewById(R.id.code)).setText(item.code);
		((TextView) convertView.findViewById(R.id.name)).setText(item.name);
		ImageView iconView = (ImageView) convertView.findViewById(R.id.icon);
		int index = 0;
		int iconRes;

		// Linear scan: icon_added on the first code-and-type match, icon_add once the list ends
		// without one.
		while (true) {
			if (index >= this.activity.virtualStocks.size()) {
				iconRes = R.drawable.icon_add;
				break;
			}
			StockItem existing = (StockItem) this.activity.virtualStocks.elementAt(index);
			if (item.code.equals(existing.code) && item.type == existing.type) {
				iconRes = R.drawable.icon_added;
				break;
			}
			++index;
		}

		iconView.setImageResource(iconRes);
		iconView.setOnClickListener(new AddStockClickListener(this, item));
		return convertView;
	}
}
