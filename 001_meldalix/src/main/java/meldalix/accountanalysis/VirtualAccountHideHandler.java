/*
 * Handler that hides the simulated account's button pane.
 */
package meldalix.accountanalysis;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 隐藏模拟账户的按钮面板
 * */
final class VirtualAccountHideHandler extends Handler {

	/* 模拟账户的主类 */
	private VirtualAccountActivity activity;

	VirtualAccountHideHandler(VirtualAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		// Any message hides the pane without its what or arguments being examined, and GONE also
		// releases the pane's layout space.
		this.activity.buttonPane.setVisibility(View.GONE);
	}
}
