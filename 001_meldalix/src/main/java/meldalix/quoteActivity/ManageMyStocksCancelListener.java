/*
 * Negative button of the delete-all dialog built in ManageMyStocksMenuClickListener: it only sets
 * the activity's result to RESULT_CANCELED and leaves the stock lists alone.
 */
package meldalix.quoteActivity;

import android.app.Activity;
import android.content.DialogInterface;

final class ManageMyStocksCancelListener implements
		DialogInterface.OnClickListener {

	private ManageMyStocksActivity activity;
	
	ManageMyStocksCancelListener(ManageMyStocksActivity manageMyStocksActivity) {
		activity = manageMyStocksActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.setResult(Activity.RESULT_CANCELED);
	}
}
