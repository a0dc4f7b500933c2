/*
 * Keeps the DownloadTask workers for started items in a TaskVector, which can find a worker by its
 * item. startTask starts a new worker unless a live one exists, stopTask stops one and marks its
 * item paused, and cancelAll stops them all.
 */
package meldalix.download.app;

import android.os.Messenger;


import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public final class DownloadTaskManager {
	private Map taskMap = new HashMap();
	private Messenger messenger = null;
	private Vector runningTasks = new TaskVector(this);
	private DownLoadService service;

	public DownloadTaskManager(DownLoadService service) {
		super();
		this.service = service;
	}

	/**
	 * Unlike stopTask, this leaves item statuses unchanged.
	 */
	public final void cancelAll() {
		for (int i = 0; i < runningTasks.size(); i++) {
			DownloadTask dt = (DownloadTask) runningTasks.elementAt(i);
			dt.stop();
		}
		runningTasks.removeAllElements();
	}

	public final synchronized void startTask(meldalix.download.app.task.DownloadTask task) {

		DownloadTask dt = null;
		// Lookup by meldalix.download.app.task.DownloadTask relies on TaskVector matching a task through its item.
		if (runningTasks.contains(task)) {
			dt = (DownloadTask) runningTasks.elementAt(runningTasks.indexOf(task));
		}
		// An AsyncTask runs only once, so a stopped worker is replaced by a new instance rather
		// than restarted.
		if (dt == null || dt.isStopped()) {
			dt = new DownloadTask();
			// 1 = downloading
			task.setStatus(1);
			runningTasks.addElement(dt);
			dt.execute(task, service);
		}
	}

	public final synchronized void stopTask(meldalix.download.app.task.DownloadTask task) {
		int idx = runningTasks.indexOf(task);
		// unless completed (3), mark as paused (2)
		if (task.getStatus() != 3) {
			task.setStatus(2);
		}
		DownloadTask dt = null;
		if (idx != -1) {
			dt = (DownloadTask) runningTasks.elementAt(idx);
		}
		if (dt != null) {
			dt.stop();
			runningTasks.removeElement(dt);
		}
	}
}
