package app.viewActivity;

import android.content.DialogInterface;

final class ResultOkListener implements DialogInterface.OnClickListener {
	private AnnouncementHandler activity;

	ResultOkListener(AnnouncementHandler paramAnnouncementHandler) {
		this.activity = paramAnnouncementHandler;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		// Sets RESULT_OK (-1) on the activity held by the AnnouncementHandler.
		this.activity.activity.setResult(-1);
	}
}
