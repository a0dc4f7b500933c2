package app.viewActivity;

import android.content.DialogInterface;

final class CancelResultListener implements
		DialogInterface.OnClickListener {
	private DownloadManagementActivity activity;

	CancelResultListener(DownloadManagementActivity paramDownloadManagementActivity) {
		this.activity = paramDownloadManagementActivity;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		// 0 is Activity.RESULT_CANCELED; nothing else changes.
		this.activity.setResult(0);
	}
}
