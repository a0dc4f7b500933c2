/*
 * When a delete is confirmed, it clears the list selection, deletes the stored record and both
 * url.checksum files, drops the task from the service list, then refreshes the list and the count
 * title.
 */
package app.viewActivity;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import meldalix.download.app.DownLoadService;
import meldalix.download.app.task.DownloadTask;
import h.RecordStore;

import java.io.File;

final class DownloadDeleteConfirmListener implements DialogInterface.OnClickListener {
	private DownloadActionListener owner;
	private final DownloadTask download;
	
	DownloadDeleteConfirmListener(DownloadActionListener owner, DownloadTask download) {
		this.owner = owner;
		this.download = download;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.setResult(Activity.RESULT_OK);
		// Sets the selected position to -1 before the list shrinks.
		owner.activity.downloadingAdapter.setSelectedPosition(-1);
		RecordStore.getInstance().deleteByResourceId(download.getUrl());
		File file = new File("/sdcard/sample_dmg/downloaded/" + download.getUrl()+"."+download.getChecksum());
		if (file.exists()) {
			file.delete();
		}
		file = new File("/sdcard/sample_dmg/downloading/" + download.getUrl()+"."+download.getChecksum());
		if (file.exists()) {
			file.delete();
		}
		// The task is removed only if the service list holds it, so a task already gone is
		// skipped.
		if (DownLoadService.instance.tasks.contains(download)) {
			DownLoadService.instance.tasks.remove(download);
		}
		// Runs after the removal so the adapter and the title, which uses tasks.size(), show the
		// new count.
		owner.activity.downloadingAdapter.notifyDataSetChanged();
		((TextView)owner.activity.findViewById(R.id.downloadingtitle)).setText("正在下载("+DownLoadService.instance.tasks.size()+")");
	}
}
