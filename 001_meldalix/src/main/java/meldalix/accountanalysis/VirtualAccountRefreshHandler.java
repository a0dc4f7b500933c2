/*
 * Handler that redraws the simulated account from activity.result.
 */
package meldalix.accountanalysis;

import android.os.Handler;
import android.os.Message;

/**
 * 股票模拟账户的文本信息更新
 * */
final class VirtualAccountRefreshHandler extends Handler {

	/* 模拟账户的主类 */
	private VirtualAccountActivity activity;

	VirtualAccountRefreshHandler(VirtualAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		// It acts only while showProgress is true; otherwise the message is dropped and the
		// display is left as is.
		if (this.activity.showProgress) {
			this.activity.showAccount(this.activity.result);
		}

	}
}
