/*
 * When the category dialog is cancelled, restores listType from tempListType and sets
 * futureSubType back to -1.
 */
package meldalix.quoteActivity;

import android.content.DialogInterface;

final class StocksListCategoryCancelListener implements
		DialogInterface.OnCancelListener {
	private StocksListActivity activity;

	StocksListCategoryCancelListener(StocksListActivity parentActivity) {
		this.activity = parentActivity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.listType = activity.tempListType;
		activity.futureSubType = -1;
	}
}
