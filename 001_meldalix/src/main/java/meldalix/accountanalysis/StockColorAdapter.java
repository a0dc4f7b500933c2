/*
 * Lists stock names, each drawn in its own color next to a swatch of that color. setData supplies
 * the parallel arrays names and colors. The row count comes from names alone, so colors needs an
 * entry for each name. Before setData, or while names is null, the list is empty.
 */
package meldalix.accountanalysis;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.viewActivity.R;

/**
 * 股票颜色分类
 * */
final class StockColorAdapter extends BaseAdapter {

	/* 模拟账户的主类 */
	private VirtualAccountActivity activity;

	/* 股票的名称 */
	private String[] names;

	/* 股票对应的颜色 */
	private int[] colors;

	StockColorAdapter(VirtualAccountActivity activity) {
		this(activity, (byte) 0);
	}

	/**
	 * The byte argument is not read.
	 */
	private StockColorAdapter(VirtualAccountActivity activity,
							  byte unused) {
		this.activity = activity;
	}

	public final void setData(String[] names, int[] colors) {
		this.names = names;
		this.colors = colors;
	}

	@Override
	public final int getCount() {
		return this.names == null ? 0 : this.names.length;
	}

	@Override
	public final Object getItem(int position) {
		return this.names == null ? null : this.names[position];
	}

	@Override
	public final long getItemId(int position) {
		return (long) position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A fresh stocklist_item row is inflated on every call; convertView is replaced, not
		// recycled.
		convertView = LayoutInflater.from(this.activity).inflate(R.layout.stocklist_item,
				null);

		((LinearLayout) convertView.findViewById(R.id.rect))
				.setBackgroundColor(this.colors[position]);

		// The same color goes to the rect background and to the stock text.
		TextView stockView;
		(stockView = (TextView) convertView.findViewById(R.id.stock))
				.setTextColor(this.colors[position]);
		stockView.setText(this.names[position]);
		return convertView;
	}
}
