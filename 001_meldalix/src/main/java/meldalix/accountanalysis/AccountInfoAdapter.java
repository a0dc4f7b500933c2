/*
 * Supplies rows for the simulated account's asset list. Each row shows a fixed label next to the
 * string at the same index in values, which other code fills in. While values is null the list is
 * empty.
 */
package meldalix.accountanalysis;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.viewActivity.R;

/**
 * 模拟账户的资产信息列表适配器
 * */
final class AccountInfoAdapter extends BaseAdapter {

	/* 模拟账户的主类 */
	private VirtualAccountActivity activity;

	/* 各项资产信息的值 */
	String[] values = null;

	/* 模拟账户变量的标注 */
	private String[] labels = new String[]{"资产总值", "资产余额",
			"持仓市值", "总盈亏（比例）", "当日盈亏"};

	public AccountInfoAdapter(VirtualAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		// The row count follows values, not labels, yet getView also reads labels[position], so
		// values is read against the five labels in the same order.
		return this.values == null ? 0 : this.values.length;
	}

	@Override
	public final Object getItem(int position) {
		return this.values == null ? null : this.values[position];
	}

	@Override
	public final long getItemId(int position) {
		return (long) position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call; the incoming convertView is overwritten, not
		// reused.
		convertView = LayoutInflater.from(this.activity).inflate(R.layout.account_info_item,
				null);
		TextView keyView = (TextView) convertView.findViewById(R.id.key);
		TextView valueView = (TextView) convertView.findViewById(R.id.value);
		keyView.setText(this.labels[position]);
		valueView.setText(this.values[position]);
		return convertView;
	}
}
