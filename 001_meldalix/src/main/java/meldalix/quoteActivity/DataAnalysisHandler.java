/*
 * Handles result strings posted to the data-analysis screen. It always hides the progress
 * indicator first and then routes the text by its prefix: an error prefix shows the rest in an
 * error dialog, an html or page link opens GTLoginAuthActivity, and any other text is shown whole
 * as an error.
 */
package meldalix.quoteActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import meldalix.infoActivity.GTLoginAuthActivity;

final class DataAnalysisHandler extends Handler {
	private DataAnalysisActivity activity;
	
	DataAnalysisHandler(DataAnalysisActivity activityParam) {
		this.activity = activityParam;
	}

	@Override
	public final void handleMessage(Message msg) {
		String result = msg.obj.toString();
		activity.hideProgress();
		if (result.startsWith("goto::error::")) {
			// The prefix is cut by its length, so "goto::error::timeout" shows just "timeout".
			activity.showErrorDialog(result.substring("goto::error::".length()));
			return;
		}

		if ((result.startsWith("goto::html::"))
				|| (result.startsWith("goto::page::"))) {
			// A link that arrives while the screen is hidden is dropped.
			if (!activity.visible) {
				return;
			}
			DataAnalysisActivity.markActionTriggered(activity);
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("title", "L2提示");
			bundle.putString("url", result);
			bundle.putInt("pre_activity", 0);
			intent.putExtras(bundle);
			intent.setClass(activity, GTLoginAuthActivity.class);
			activity.startActivity(intent);
			return;
		}
		activity.showErrorDialog(result);
	}
}
