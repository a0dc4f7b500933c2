/*
 * Positive button of the delete-all dialog: it sets the activity's result to RESULT_OK, then
 * empties the activity's stock maps through clearStockMaps and calls
 * AppConfig.clearOptionalStocks.
 */
package meldalix.quoteActivity;

import android.app.Activity;
import android.content.DialogInterface;

import app.AppConfig;

final class ManageMyStocksDeleteAllListener implements
		DialogInterface.OnClickListener {

	private ManageMyStocksActivity activity;

	ManageMyStocksDeleteAllListener(ManageMyStocksActivity manageMyStocksActivity) {
		super();
		activity = manageMyStocksActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.setResult(Activity.RESULT_OK);
		activity.clearStockMaps();
		AppConfig.clearOptionalStocks();
	}
}
