/*
 * A background thread whose only work is posting one message, with obj "request", to the
 * cancel-order activity's messageHandler.
 */
package meldalix.quoteActivity;

import android.os.Message;

final class L2CancelOrderRequestThread extends Thread {
	private L2CancleOrderActivity activity;
	L2CancelOrderRequestThread(L2CancleOrderActivity activityParam) {
		this.activity = activityParam;
	}

	@Override
	public void run() {
		Message handlerMsg = new Message();
		handlerMsg.obj = "request";
		activity.messageHandler.sendMessage(handlerMsg);
	}
}
