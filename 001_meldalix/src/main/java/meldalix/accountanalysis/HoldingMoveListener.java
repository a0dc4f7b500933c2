/*
 * Moves a holding from index from to index to in both the adapter and activity.stocks, keeping the
 * two lists in the same order.
 */
package meldalix.accountanalysis;

import meldalix.control.ScrollListener;

/**
 * 持仓股票移动
 * */
final class HoldingMoveListener implements ScrollListener {

	/* 模拟账户的设置类 */
	private AccountSettingActivity activity;

	HoldingMoveListener(AccountSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrolled(int from, int to) {
		// With A,B,C,D moved from 1 to 3, removing B gives A,C,D and inserting at 3 gives A,C,D,B.
		HoldingItem item = (HoldingItem) this.activity.adapter.getItem(from);
		this.activity.adapter.remove(item);
		this.activity.adapter.insert(item, to);
		item = (HoldingItem) this.activity.stocks.get(from);
		this.activity.stocks.remove(from);
		this.activity.stocks.add(to, item);
	}
}
