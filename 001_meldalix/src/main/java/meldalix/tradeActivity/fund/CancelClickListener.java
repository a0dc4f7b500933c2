/*
 * Dialog button listener that only marks the owning fund activity's result as canceled; closing
 * the dialog is left to the dialog's own button handling.
 */
package meldalix.tradeActivity.fund;

import android.app.Activity;
import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	private FundOptActivity activity;

	CancelClickListener(FundOptActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		this.activity.setResult(Activity.RESULT_CANCELED);
	}
}
