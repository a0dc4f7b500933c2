/*
 * Posts one "request" message to the activity's updateTitleHandler, which handles it on its own
 * Looper thread.
 */
package meldalix.quoteActivity;

import android.os.Message;

final class PriceChartRequestThread extends Thread {
	private PriceChartActivity activity;

	PriceChartRequestThread(PriceChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Message msg = new Message();
		msg.obj = "request";
		activity.updateTitleHandler.sendMessage(msg);
	}
}
