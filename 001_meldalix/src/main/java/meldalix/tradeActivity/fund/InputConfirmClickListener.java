/*
 * Positive-button listener for the amount input dialog: it marks the result OK, then submits a
 * trade with two fixed "1" arguments and the typed amount.
 */
package meldalix.tradeActivity.fund;

import android.app.Activity;
import android.content.DialogInterface;

final class InputConfirmClickListener implements DialogInterface.OnClickListener {
	private FundOptActivity activity;

	InputConfirmClickListener(FundOptActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		this.activity.setResult(Activity.RESULT_OK);
		// amountEdit must already be set by the input dialog; its text is sent as typed, even when
		// empty.
		this.activity.submitTrade("1", "1",
				this.activity.amountEdit.getText().toString());
	}
}
