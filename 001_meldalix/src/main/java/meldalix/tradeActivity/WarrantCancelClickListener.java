/*
 * Dialog button listener that only sets the warrant activity's result to RESULT_CANCELED, without
 * finishing it or sending anything.
 */
package meldalix.tradeActivity;

import android.app.Activity;
import android.content.DialogInterface;

final class WarrantCancelClickListener implements DialogInterface.OnClickListener {
	private TradeWarrantActivity activity;

	WarrantCancelClickListener(TradeWarrantActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.setResult(Activity.RESULT_CANCELED);
	}
}
