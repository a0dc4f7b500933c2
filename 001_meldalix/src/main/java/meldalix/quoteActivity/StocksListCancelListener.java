/*
 * Negative button of a StocksListActivity confirmation dialog; it only sets the activity result.
 */
package meldalix.quoteActivity;

import android.app.Activity;
import android.content.DialogInterface;

final class StocksListCancelListener implements DialogInterface.OnClickListener {
	private StocksListActivity activity;

	StocksListCancelListener(StocksListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog,int which) {
		// The pending operation is not run.
		this.activity.setResult(Activity.RESULT_CANCELED);
	}
}
