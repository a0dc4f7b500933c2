/*
 * Confirms a bank transfer dialog. It marks the result OK, shows progress and sends a card-bind
 * request built from the form fields and the spinner's chosen bank account.
 */
package meldalix.tradeActivity;

import android.app.Activity;
import android.content.DialogInterface;

final class Trade2BankConfirmClickListener implements
		DialogInterface.OnClickListener {
	private Trade2BankActivity activity;

	Trade2BankConfirmClickListener(Trade2BankActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.setResult(Activity.RESULT_OK);
		activity.showProgress();
		// State 0 sends transfer type 1 and state 1 sends 0, and any other state keeps the default
		// 0.
		int transferType = 0;
		if (activity.currentState == 0) {
			transferType = 1;
		} else if (activity.currentState == 1) {
			transferType = 0;
		}
		// The spinner position indexes bankAccounts, so the items must line up with that array,
		// and moneyType must be numeric or parseInt throws.
		activity.dataService
				.sendCardBind(
						activity.userType,
						activity.userName,
						activity.passwordEditText.getText().toString(),
						activity.bankAccounts[activity.bankSpinner
								.getSelectedItemPosition()].code,
						activity.bankAccounts[activity.bankSpinner
								.getSelectedItemPosition()].account,
						transferType,
						activity.bankPasswordEditText.getText()
								.toString(),
						activity.priceEditText.getText().toString(),
						Integer.parseInt(activity.bankAccounts[activity.bankSpinner
								.getSelectedItemPosition()].moneyType),
						activity.activity);
	}
}
