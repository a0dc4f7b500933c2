/*
 * Handles result strings for the minute chart. It hides progress first, then shows an error dialog
 * for error-prefixed or unrecognised text, and opens GTLoginAuthActivity for html or page links.
 */
package meldalix.quoteActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import meldalix.infoActivity.GTLoginAuthActivity;

final class MinChartHandler extends Handler {
	private MinChartActivity activity;

	MinChartHandler(MinChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.hideProgress();
		String resultText = msg.obj.toString();
		if (resultText.startsWith("goto::error::")) {
			activity.showErrorDialog(resultText.substring("goto::error::"
					.length()));
			return;
		}
		if ((resultText.startsWith("goto::html::"))
				|| (resultText.startsWith("goto::page::"))) {
			// A link opens the login screen only while showProgress is set and initialized is
			// false. setInitialized is called before the screen starts.
			if ((activity.showProgress) && (!activity.initialized)) {
				MinChartActivity.setInitialized(activity);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("title", "L2提示");
				bundle.putString("url", resultText);
				intent.putExtras(bundle);
				intent.setClass(activity, GTLoginAuthActivity.class);
				activity.startActivity(intent);
			}
			return;
		}
		activity.showErrorDialog(resultText);
	}
}
