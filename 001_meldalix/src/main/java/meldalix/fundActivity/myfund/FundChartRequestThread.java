/*
 * Posts a message whose obj is the string "request" to the chart activity's refreshHandler from a
 * separate thread when started.
 */
package meldalix.fundActivity.myfund;

import android.os.Message;

final class FundChartRequestThread extends Thread {

	private MyFundChartActivity activity;

	FundChartRequestThread(MyFundChartActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		Message msg = new Message();
		msg.obj = "request";
		this.activity.refreshHandler.sendMessage(msg);
	}
}
