/*
 * Posts one "request" message to the activity's chartDataHandler, which handles it on that
 * handler's own Looper thread.
 */
package meldalix.quoteActivity;

import android.os.Message;

final class TwoMinChartRequestThread extends Thread {
	private TwoMinChartActivity activity;

	TwoMinChartRequestThread(TwoMinChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Message msg = new Message();
		msg.obj = "request";
		activity.chartDataHandler.sendMessage(msg);
	}
}
