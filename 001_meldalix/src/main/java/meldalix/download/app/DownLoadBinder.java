/*
 * Binder returned by DownLoadService.onBind, through which a client bound in the same process
 * reaches the service instance.
 */
package meldalix.download.app;

import android.os.Binder;

public final class DownLoadBinder extends Binder {
	private DownLoadService service;

	public DownLoadBinder(DownLoadService mservice) {
		super();
		this.service = mservice;
	}

	public final DownLoadService getService() {
		if (service != null) {
			return service;
		} else {
			return null;
		}
	}
}
