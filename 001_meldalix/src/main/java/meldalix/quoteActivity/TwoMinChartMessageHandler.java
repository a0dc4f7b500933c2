/*
 * Routes result strings for the two-chart screen by prefix, and hides progress first in every
 * case. Strings starting with "goto::error::" show their remainder in an error dialog. Strings
 * starting with "goto::html::" or "goto::page::" open GTLoginAuthActivity with the full string as
 * the URL. Anything else is shown whole as an error.
 */
package meldalix.quoteActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import meldalix.infoActivity.GTLoginAuthActivity;

final class TwoMinChartMessageHandler extends Handler {
	private TwoMinChartActivity activity;

	TwoMinChartMessageHandler(TwoMinChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(android.os.Message msg) {
		activity.hideProgress();
		String resultInfo = msg.obj.toString();
		if (resultInfo.startsWith("goto::error::")) {
			// 13 skips exactly the "goto::error::" prefix. For example, "goto::error::busy" shows
			// "busy".
			String msgText = resultInfo.substring(13);
			activity.showErrorDialog(msgText);
		} else if (resultInfo.startsWith("goto::html::")
				|| resultInfo.startsWith("goto::page::")) {
			if (activity.showProgress) {
				// Clearing showProgress first means a second redirect result opens no further
				// login page.
				activity.showProgress = false;
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("title", "L2提示");
				bundle.putString("url", resultInfo);
				intent.putExtras(bundle);
				intent.setClass(activity, GTLoginAuthActivity.class);
				activity.startActivity(intent);
			}
		} else {
			activity.showErrorDialog(resultInfo);
		}

	}
}
