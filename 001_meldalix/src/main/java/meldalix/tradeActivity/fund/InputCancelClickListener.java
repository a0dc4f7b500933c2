/*
 * Negative-button listener for the amount input dialog: it marks the activity's result canceled,
 * and the typed amount is never submitted.
 */
package meldalix.tradeActivity.fund;

import android.app.Activity;
import android.content.DialogInterface;

final class InputCancelClickListener implements DialogInterface.OnClickListener {
	private FundOptActivity activity;

	InputCancelClickListener(FundOptActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		this.activity.setResult(Activity.RESULT_CANCELED);
	}
}
