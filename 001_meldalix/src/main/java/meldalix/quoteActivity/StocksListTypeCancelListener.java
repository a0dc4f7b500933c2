package meldalix.quoteActivity;

import android.content.DialogInterface;

final class StocksListTypeCancelListener implements
		DialogInterface.OnCancelListener {

	private StocksListActivity activity;

	StocksListTypeCancelListener(StocksListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// Cancelling the type dialog puts tempListType back into effect.
		activity.listType = activity.tempListType;
	}
}
