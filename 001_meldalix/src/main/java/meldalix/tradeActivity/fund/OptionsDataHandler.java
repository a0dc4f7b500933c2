/*
 * Loads fund company choices from the table in the message and opens the selection dialog. Row 0
 * is skipped; each later row gives the code in column 0 and the name in column 1, so a 3-row table
 * yields 2 entries. Any exception, such as a short row, is swallowed and no dialog opens.
 */
package meldalix.tradeActivity.fund;

import android.os.Handler;
import android.os.Message;

final class OptionsDataHandler extends Handler {
	private FundOptActivity activity;

	OptionsDataHandler(FundOptActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			String[][] rows = (String[][]) msg.obj;
			// A null table, or one holding only row 0, leaves the arrays and the dialog untouched.
			if ((rows != null) && (rows.length > 1)) {
				this.activity.fundCompanyNames = new String[-1
						+ rows.length];
				this.activity.fundCompanyCodes = new String[-1
						+ rows.length];
				for (int i = 1; i < rows.length; i++) {
					this.activity.fundCompanyNames[(i - 1)] = rows[i][1];
					this.activity.fundCompanyCodes[(i - 1)] = rows[i][0];
				}

				FundOptActivity.showFundCompanyDialog(this.activity);
			}
		} catch (Exception e) {
		}
	}
}
