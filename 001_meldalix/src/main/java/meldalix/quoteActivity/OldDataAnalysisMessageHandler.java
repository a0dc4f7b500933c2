package meldalix.quoteActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import meldalix.infoActivity.GTLoginAuthActivity;

/**
 * Uses the same "goto::" prefixes as the chart handler. Here obj is read before the progress
 * indicator is hidden.
 */
final class OldDataAnalysisMessageHandler extends Handler {
	private OldDataAnalysisActivity activity;

	OldDataAnalysisMessageHandler(OldDataAnalysisActivity parentActivity) {
		this.activity = parentActivity;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		String str;
		str = paramMessage.obj.toString();
		activity.hideProgress();

		// substring(13) drops the 13-character "goto::error::" prefix.
		if (str.startsWith("goto::error::"))
			activity.showErrorDialog(str.substring(13));
		else if ((str.startsWith("goto::html::"))
				|| (str.startsWith("goto::page::"))) {
			// Login redirects open only while the activity is active.
			if (activity.active) {
				OldDataAnalysisActivity.markResponseHandled(activity);
				Intent localIntent = new Intent();
				Bundle localBundle = new Bundle();
				localBundle.putString("title", "L2提示");
				localBundle.putString("url", str);
				localIntent.putExtras(localBundle);
				localIntent.setClass(activity, GTLoginAuthActivity.class);
				activity.startActivity(localIntent);
			}
		} else
			activity.showErrorDialog(str);
	}
}
