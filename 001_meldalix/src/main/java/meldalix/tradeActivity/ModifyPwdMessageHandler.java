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
		// Both what 0 and what 1 pass obj's text, so obj must be non-null.
		// Other codes are ignored.
		switch (msg.what) {
		case 0:
			this.activity.showErrorDialog(msg.obj.toString());
			break;
		case 1:
			this.activity.showErrorDialog(msg.obj.toString());
			break;
		}
	}
}
