package meldalix.quoteActivity;

import android.content.DialogInterface;

final class StocksListClearConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	private StocksListActivity activity;

	StocksListClearConfirmListener(StocksListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		// -1 equals Activity.RESULT_OK. It is set whether or not any rows were present.
		activity.setResult(-1);
		if (activity.listPane.getChildCount() > 0) {
			activity.listPane.removeAllViews();
		}
		StocksListActivity.clearGrid(activity);
	}
}
