/*
 * Routes result messages for PriceChartActivity. Progress is hidden first. Text starting
 * "goto::error::" is shown with that 13-character prefix removed. Text starting "goto::html::" or
 * "goto::page::" is passed whole as the url of GTLoginAuthActivity. Anything else is shown whole
 * as an error.
 */
package meldalix.quoteActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import meldalix.infoActivity.GTLoginAuthActivity;

final class PriceChartMessageHandler extends Handler {
	private PriceChartActivity activity;

	PriceChartMessageHandler(PriceChartActivity parentActivity) {
		this.activity = parentActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.hideProgress();
		// msg.obj must be non-null, because toString() is called on it directly.
		String str = msg.obj.toString();
		if (str.startsWith("goto::error::")) {
			activity.showErrorDialog(str.substring(13));
		} else if ((str.startsWith("goto::html::"))
				|| (str.startsWith("goto::page::"))) {
			// Navigation here is gated on showProgress, not on an active flag. setNeedRefresh is
			// called before the launch.
			if (activity.showProgress) {
				PriceChartActivity.setNeedRefresh(activity);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("title", "L2提示");
				bundle.putString("url", str);
				intent.putExtras(bundle);
				intent.setClass(activity, GTLoginAuthActivity.class);
				activity.startActivity(intent);
			}
		} else {
			activity.showErrorDialog(str);
		}
	}
}
