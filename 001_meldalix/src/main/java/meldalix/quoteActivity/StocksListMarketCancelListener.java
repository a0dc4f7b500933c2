package meldalix.quoteActivity;

import android.content.DialogInterface;

final class StocksListMarketCancelListener implements
		DialogInterface.OnCancelListener {
	private StocksListActivity activity;

	StocksListMarketCancelListener(StocksListActivity parentActivity) {
		this.activity = parentActivity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// Cancelling the market dialog puts tempListType back into effect.
		activity.listType = activity.tempListType;
	}
}
