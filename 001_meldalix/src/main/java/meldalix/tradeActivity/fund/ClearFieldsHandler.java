/*
 * Resets the fund trade form through the activity's handler queue. A message whose obj equals
 * "clean" empties the shared text fields and clears the stored fund codes. Every message, cleaned
 * or not, ends with a redraw of the trade layout.
 */
package meldalix.tradeActivity.fund;

import android.os.Handler;
import android.os.Message;

final class ClearFieldsHandler extends Handler {
	private FundOptActivity activity;

	ClearFieldsHandler(FundOptActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Calling equals on the literal tolerates a null obj, which just skips the clearing.
		if ("clean".equals(msg.obj)) {
			this.activity.nameText.setText("");
			this.activity.valueText.setText("");
			this.activity.priceEdit.setText("");
			// Only operations 2 and 4 clear the holding-money field, and only 4 clears the second
			// name field.
			if ((this.activity.optIndex == 2)
					|| (this.activity.optIndex == 4))
				this.activity.holdMoneyText.setText("");
			if (this.activity.optIndex == 4)
				this.activity.nameInText.setText("");

			this.activity.fundCompanyId = "";
			this.activity.fundCode = "";
			this.activity.inFundCode = "";
		}
		this.activity.tradeLayout.postInvalidate();
	}
}
