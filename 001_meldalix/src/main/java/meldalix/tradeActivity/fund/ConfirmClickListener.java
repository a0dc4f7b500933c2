/*
 * Positive-button listener for a confirm dialog: it keeps the operation index chosen when the
 * dialog was built and, on click, hands it to the activity's static confirmOperation.
 */
package meldalix.tradeActivity.fund;

import android.app.Activity;
import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
	/**
	 * Fixed at construction, so a click carries the option that opened this dialog.
	 */
	private final int optionIndex;
	private FundOptActivity activity;

	ConfirmClickListener(FundOptActivity activity,
			int optionIndex) {
		this.activity = activity;
		this.optionIndex = optionIndex;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		// RESULT_OK is set before confirmOperation runs.
		this.activity.setResult(Activity.RESULT_OK);
		FundOptActivity
				.confirmOperation(this.activity, this.optionIndex);
	}
}
