/*
 * Routes result messages for OldDataAnalysisActivity. The progress indicator is hidden first in
 * every case. The message text then becomes either an error dialog or a launch of
 * GTLoginAuthActivity, which receives the whole text as its url extra.
 */
package meldalix.quoteActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import meldalix.infoActivity.GTLoginAuthActivity;

final class OldDataAnalysisMessageHandler extends Handler {
	private OldDataAnalysisActivity activity;

	OldDataAnalysisMessageHandler(OldDataAnalysisActivity parentActivity) {
		this.activity = parentActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		String str;
		// msg.obj must be non-null, because toString() is called on it directly. Text without a
		// recognised prefix falls to the final else and is shown whole as an error.
		str = msg.obj.toString();
		activity.hideProgress();

		if (str.startsWith("goto::error::"))
			activity.showErrorDialog(str.substring(13));
		else if ((str.startsWith("goto::html::"))
				|| (str.startsWith("goto::page::"))) {
			// While active is false the navigation message is dropped, after progress has already
			// been hidden.
			if (activity.active) {
				OldDataAnalysisActivity.markResponseHandled(activity);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("title", "L2提示");
				bundle.putString("url", str);
				intent.putExtras(bundle);
				intent.setClass(activity, GTLoginAuthActivity.class);
				activity.startActivity(intent);
			}
		} else
			activity.showErrorDialog(str);
	}
}
