/*
 * Handler that shows each message's obj as an error dialog on UpdateAppActivity; obj must be a
 * String or null.
 */
package app.viewActivity;

import android.os.Handler;
import android.os.Message;

final class UpdateAppHandler extends Handler {
	private UpdateAppActivity activity;

	UpdateAppHandler(UpdateAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		this.activity.showErrorDialog((String) msg.obj);
	}
}
