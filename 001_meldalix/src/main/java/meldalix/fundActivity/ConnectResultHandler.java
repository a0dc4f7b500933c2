/*
 * Takes the text reply of a connect request and hides the list activity's progress indicator. It
 * then either toasts a failure or opens the login authentication screen with the reply as its url.
 */
package meldalix.fundActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.GtActivity;

import meldalix.infoActivity.GTLoginAuthActivity;

import app.viewActivity.R;

final class ConnectResultHandler extends Handler {

	ConnectResultHandler(SIFListActivity sifactivity) {
		activity = sifactivity;
	}

	public final void handleMessage(Message message) {
		activity.hideProgress();
		String s = message.obj.toString();
		// Error replies fail, as do replies with neither the html nor the page prefix;
		// goto::page::x passes and, while the activity is active, opens the screen.
		if (s.startsWith("goto::error::")
				|| !s.startsWith("goto::html::")
				&& !s.startsWith("goto::page::")) {
			Toast.makeText(activity,
					GtActivity.getResString(R.string.connectfailed), 3000)
					.show();
		} else if (activity.active) {
			activity.markConnectFailed();
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("title", "L2\u63D0\u793A");
			bundle.putString("url", s);
			bundle.putInt("pre_activity", 0);
			intent.putExtras(bundle);
			intent.setClass(activity, GTLoginAuthActivity.class);
			activity.startActivity(intent);
		}
	}

	private SIFListActivity activity;
}
