/*
 * Dialog button listener that only sets the bank transfer activity's result to canceled, without
 * finishing it or sending anything.
 */
package meldalix.tradeActivity;

import android.app.Activity;
import android.content.DialogInterface;

final class Trade2BankCancelClickListener implements
		DialogInterface.OnClickListener {
	private Trade2BankActivity activity;

	Trade2BankCancelClickListener(Trade2BankActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.setResult(Activity.RESULT_CANCELED);
	}
}
