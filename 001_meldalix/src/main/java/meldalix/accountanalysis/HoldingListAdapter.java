/*
 * Builds the editable rows of the holdings list from activity.stockItems, the same list handed to
 * the ArrayAdapter superclass. Each row shows the name and code and puts shares and cost price in
 * EditTexts, watched by IntInputWatcher and FloatInputWatcher. It also wires a delete button to
 * DeleteStockClickListener. The watchers and the button all carry the row's position.
 */
package meldalix.accountanalysis;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.viewActivity.R;

/**
 * 持仓股票列表的适配器，处理数量和成本价的输入
 * */
final class HoldingListAdapter extends ArrayAdapter {

	/* 模拟账户的设置类 */
	final AccountSettingActivity activity;

	HoldingListAdapter(AccountSettingActivity activity) {
		super(activity, R.layout.managerstock_list_item, activity.stockItems);
		this.activity = activity;
	}

	/**
	 * A fresh row is inflated on each call, so no watcher from an earlier position can linger on a
	 * recycled EditText.
	 */
	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {

		/* 获取持仓信息 */
		final View itemView = this.activity.getLayoutInflater().inflate(R.layout.managerholdstock_list_item, parent, false);

		/* 持仓股票的数量 */
		final EditText sharesText = (EditText) itemView.findViewById(R.id.stocknum);
		// The text is set before the watcher is attached, so filling in the stored share count
		// does not fire it.
		sharesText.setText(String.valueOf(((HoldingItem) this.activity.stockItems.get(position)).shares));

		/* 股票的成本价 */
		final EditText costPriceText = (EditText) itemView.findViewById(R.id.costprice);
		sharesText.addTextChangedListener(new IntInputWatcher(this, sharesText, position));
		// The same order holds here: the cost price is written first and the FloatInputWatcher is
		// added afterwards.
		costPriceText.setText(String.valueOf(((HoldingItem) this.activity.stockItems.get(position)).costPrice));
		costPriceText.addTextChangedListener(new FloatInputWatcher(this, costPriceText, position));

		/* 股票的名称 */
		((TextView) itemView.findViewById(R.id.name_text)).setText(((HoldingItem) this.activity.stockItems.get(position)).name);

		/* 股票的代码 */
		((TextView) itemView.findViewById(R.id.code_text)).setText(((HoldingItem) this.activity.stockItems.get(position)).code);

		/* 删除按钮 */
		Button deleteButton;
		(deleteButton = (Button) itemView.findViewById(R.id.deleteBt)).setOnClickListener(new DeleteStockClickListener(this, position));
		return itemView;
	}
}
