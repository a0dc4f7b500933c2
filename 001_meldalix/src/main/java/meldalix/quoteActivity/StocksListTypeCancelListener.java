package meldalix.quoteActivity;

import android.content.DialogInterface;

final class StocksListTypeCancelListener implements
		DialogInterface.OnCancelListener {

	private StocksListActivity activity;

	StocksListTypeCancelListener(StocksListActivity paramActivity) {
		this.activity = paramActivity;
	}

	@Override
	public final void onCancel(DialogInterface paramDialogInterface) {
		// Cancelling the type dialog puts tempListType back into effect.
		activity.listType = activity.tempListType;
	}
}
