package meldalix.tradeActivity;

import android.os.Handler;
import android.os.Message;

final class ModifyPwdMessageHandler extends Handler {

	private TradeModifyPwdActivity activity;

	ModifyPwdMessageHandler(TradeModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// what 0 (success) passes the whole Message to the result dialog and what 1 passes obj's
		// text, so obj must be non-null. Other codes are ignored.
		switch (msg.what) {
		case 0:
			this.activity.showResultDialog(msg);
			break;
		case 1:
			this.activity.showErrorDialog(msg.obj.toString());
			break;
		}
	}
}
