/*
 * Binding callback that stores the bound download service on DownloadManagementActivity once the
 * connection comes up.
 */
package app.viewActivity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import meldalix.download.app.DownLoadBinder;

final class DownloadServiceConnection implements ServiceConnection {
	private DownloadManagementActivity activity;

	DownloadServiceConnection(
			DownloadManagementActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onServiceConnected(ComponentName name,
			IBinder service) {
		// The binder must be a DownLoadBinder; disconnection leaves downloadService unchanged.
		this.activity.downloadService = ((DownLoadBinder) service).getService();
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
	}
}
