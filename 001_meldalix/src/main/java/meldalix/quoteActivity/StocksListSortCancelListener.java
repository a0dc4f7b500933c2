package meldalix.quoteActivity;

import android.content.DialogInterface;

final class StocksListSortCancelListener implements
		DialogInterface.OnCancelListener {

	private StocksListActivity activity;

	StocksListSortCancelListener(StocksListActivity mActivity) {
		this.activity = mActivity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// Cancelling the sort dialog puts tempListType back into effect.
		activity.listType = activity.tempListType;
	}
}
