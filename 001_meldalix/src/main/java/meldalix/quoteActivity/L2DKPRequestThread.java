/*
 * Posts a single "request" message to the activity's messageHandler, which handles it on that
 * handler's own Looper thread.
 */
package meldalix.quoteActivity;

import android.os.Message;

final class L2DKPRequestThread extends Thread {
	private L2DKPActivity activity;

	L2DKPRequestThread(L2DKPActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Message msg = new Message();
		msg.obj = "request";
		activity.messageHandler.sendMessage(msg);
	}
}
