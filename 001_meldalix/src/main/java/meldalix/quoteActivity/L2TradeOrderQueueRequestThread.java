/*
 * Posts one message with obj "request" to the order-queue activity's updateHandler from a
 * background thread; handling then runs on that handler's thread.
 */
package meldalix.quoteActivity;

import android.os.Message;

final class L2TradeOrderQueueRequestThread extends Thread {
	private L2tradeorderqueueActivity activity;
	L2TradeOrderQueueRequestThread(L2tradeorderqueueActivity activityParam) {
		this.activity = activityParam;
	}

	@Override
	public final void run() {
		Message handlerMsg = new Message();
		handlerMsg.obj = "request";
		activity.updateHandler.sendMessage(handlerMsg);
	}
}
