package meldalix.quoteActivity;

import android.content.DialogInterface;

/**
 * Used as the cancel button of a StocksListActivity dialog.
 */
final class StocksListCancelListener implements DialogInterface.OnClickListener {
	private StocksListActivity activity;

	StocksListCancelListener(StocksListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog,int which) {
		// Result code 0 equals Activity.RESULT_CANCELED; the pending operation is not run.
		this.activity.setResult(0);
	}
}
