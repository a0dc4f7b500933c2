/*
 * When a bank account is chosen, updates the money type label and shows or hides the two password
 * lines by that account's password type for the current transfer direction.
 */
package meldalix.tradeActivity;

import android.view.View;
import android.widget.AdapterView;

import app.GtActivity;

import app.viewActivity.R;

final class Trade2BankCurrencySelectedListener implements
		AdapterView.OnItemSelectedListener {
	private Trade2BankActivity activity;

	Trade2BankCurrencySelectedListener(Trade2BankActivity act) {
		activity = act;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		try {
			// The label is the trade_moneytype text followed by the name moneyTypeName gives for
			// the account's code, and position must fall within bankAccounts.
			activity.moneyTypeText.setText(GtActivity
					.getResString(R.string.trade_moneytype)
					+ "" + Trade2BankActivity.moneyTypeName(activity.bankAccounts[position].moneyType));
			// State 0 reads the transfer-in type and state 1 the transfer-out type; any other
			// state leaves it null, so the lines keep their visibility.
			String passwordType = null;
			if (activity.currentState == 0) {
				passwordType = activity.bankAccounts[position].transferInPasswordType;
			} else if (activity.currentState == 1) {
				passwordType = activity.bankAccounts[position].transferOutPasswordType;
			}
			// "1": password only, "2": bank password only, "3": both, "0": neither
			if (passwordType != null) {
				// A value outside "0" to "3" leaves both lines as they were.
				if (passwordType.equals("1")) {
					activity.findViewById(R.id.passwordLine).setVisibility(
							View.VISIBLE);
					activity.findViewById(R.id.bankPasswordLine).setVisibility(
							View.GONE);
				} else if (passwordType.equals("2")) {
					activity.findViewById(R.id.passwordLine).setVisibility(
							View.GONE);
					activity.findViewById(R.id.bankPasswordLine).setVisibility(
							View.VISIBLE);
				} else if (passwordType.equals("3")) {
					activity.findViewById(R.id.passwordLine).setVisibility(
							View.VISIBLE);
					activity.findViewById(R.id.bankPasswordLine).setVisibility(
							View.VISIBLE);
				} else if (passwordType.equals("0")) {
					activity.findViewById(R.id.passwordLine).setVisibility(
							View.GONE);
					activity.findViewById(R.id.bankPasswordLine).setVisibility(
							View.GONE);
				}
			}
		} catch (Exception e) {
			// Any exception, such as an out-of-range position, is only printed, and views set
			// before it keep their new state.
			e.printStackTrace();
		}
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}
}
