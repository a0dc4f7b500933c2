package meldalix.quoteActivity;

import android.view.View;

final class MyStocksRemoveListener implements View.OnClickListener {
	private ManageMyStocksAdapter adapter;
	private final int position;

	/**
	 * The position is fixed when the row is bound. It must still match the index in stocks when
	 * the tap happens.
	 */
	MyStocksRemoveListener(ManageMyStocksAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;

	}

	@Override
	public final void onClick(View view) {
		// The activity is notified before the entry leaves stocks, so removeStockMap still sees the
		// entry.
		adapter.activity.setResult(android.app.Activity.RESULT_OK);
		adapter.activity.removeStockMap(position);
		this.adapter.activity.stocks.remove(this.position);
	}
}
