package app.viewActivity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import meldalix.download.app.DownLoadBinder;

final class DownloadServiceConnection implements ServiceConnection {
	private DownloadManagementActivity activity;

	DownloadServiceConnection(
			DownloadManagementActivity paramDownloadManagementActivity) {
		this.activity = paramDownloadManagementActivity;
	}

	@Override
	public final void onServiceConnected(ComponentName paramComponentName,
			IBinder paramIBinder) {
		// The binder must be a DownLoadBinder, or the cast throws.
		this.activity.downloadService = ((DownLoadBinder) paramIBinder).getService();
	}

	/**
	 * downloadService is not cleared on disconnect.
	 */
	@Override
	public final void onServiceDisconnected(ComponentName paramComponentName) {
	}
}
