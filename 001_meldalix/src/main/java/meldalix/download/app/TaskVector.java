package meldalix.download.app;


import java.util.Vector;

/**
 * Holds DownloadTask elements. contains and indexOf also accept a meldalix.download.app.task.DownloadTask and match the task
 * holding an equal item, so the manager can look tasks up by item.
 */
final class TaskVector extends Vector {
	private DownloadTaskManager manager;
	TaskVector(DownloadTaskManager manager) {
		super();
		this.manager = manager;
	}
	@Override
	public final boolean contains(Object obj) {
		if (obj != null) {
			for (int i = 0; i < this.size(); i++) {
				DownloadTask dt = (DownloadTask) this.elementAt(i);
				if (obj instanceof DownloadTask) {
					// DownloadTask.equals compares the items' urls only.
					if (dt.equals(obj)) return true;
				} else if (obj instanceof meldalix.download.app.task.DownloadTask) {
					if (dt.getDownloadItem() != null && dt.getDownloadItem().equals(obj)) return true;
				}
			}
		}
		return false;
	}
	@Override
	public final int indexOf(Object obj) {
		if (obj != null) {
			for (int i = 0; i < size(); i++) {
				DownloadTask dt = (DownloadTask) this.elementAt(i);
				if (obj instanceof DownloadTask) {
					if (dt.equals(obj)) return i;
				} else if (obj instanceof meldalix.download.app.task.DownloadTask) {
					if (dt.getDownloadItem() != null && dt.getDownloadItem().equals(obj)) return i;
				}
			}
		}
		return -1;
	}
}
