package app.viewActivity;

import android.os.Handler;
import android.os.Message;

/**
 * Shows msg.obj as an error dialog; obj must be a String or null.
 */
final class UpdateAppHandler extends Handler {
	private UpdateAppActivity activity;

	UpdateAppHandler(UpdateAppActivity paramUpdateAppActivity) {
		this.activity = paramUpdateAppActivity;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		this.activity.showErrorDialog((String) paramMessage.obj);
	}
}
