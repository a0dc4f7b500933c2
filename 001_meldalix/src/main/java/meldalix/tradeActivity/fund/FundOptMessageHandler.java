package meldalix.tradeActivity.fund;

import android.os.Handler;
import android.os.Message;

/**
 * Shows each message's obj, which must be a String, as an error dialog.
 */
final class FundOptMessageHandler extends Handler {
	private FundOptActivity activity;

	FundOptMessageHandler(FundOptActivity paramFundOptActivity) {
		this.activity = paramFundOptActivity;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		this.activity.showErrorDialog((String) paramMessage.obj);
	}
}
