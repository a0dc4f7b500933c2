package meldalix.tradeActivity;

import android.app.Activity;
import android.content.DialogInterface;

final class ResultOkClickListener implements DialogInterface.OnClickListener {
	private StockDataHolder owner;

	ResultOkClickListener(StockDataHolder handler) {
		owner = handler;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		owner.activity.setResult(Activity.RESULT_OK);
	}
}
