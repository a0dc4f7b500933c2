/*
 * Sleeps 300 ms on its own thread and then, if the SIFListActivity is still active, posts an empty
 * message to its refreshHandler; any exception is printed and dropped.
 */
package meldalix.fundActivity;

import android.os.Message;

/**
 * 延时刷新线程
 *
 */
final class RefreshThread extends Thread {
	private SIFListActivity activity;
	
	RefreshThread(SIFListActivity activity) {
		this.activity=activity;
	}
	
	public final void run() {
		try {
			sleep(300);
			if (activity.active) {
				Message msg = new Message();
				activity.refreshHandler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
