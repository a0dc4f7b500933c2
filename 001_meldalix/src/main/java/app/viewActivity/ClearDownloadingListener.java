/*
 * Confirm handler for clearing the downloads in progress. It reports RESULT_OK, empties the
 * download service's task list, removes state-0 records, resets the title to a zero count and
 * deletes the files in the downloading folder.
 */
package app.viewActivity;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import meldalix.download.app.DownLoadService;
import h.RecordStore;

import java.io.File;

final class ClearDownloadingListener implements
		DialogInterface.OnClickListener {
	private DownloadManagementActivity activity;

	ClearDownloadingListener(DownloadManagementActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		this.activity.setResult(Activity.RESULT_OK);
		// DownLoadService.instance must be set here, since it is used without a check.
		DownLoadService.instance.clearTasks();
		this.activity.downloadingAdapter.notifyDataSetChanged();
		RecordStore.getInstance().deleteByState(0);
		((TextView) this.activity.findViewById(R.id.downloadingtitle))
				.setText("\u6b63\u5728\u4e0b\u8f7d(0)");
		((TextView) this.activity.findViewById(R.id.downloadingtitle))
				.setTextSize(DownloadManagementActivity.titleTextSize);
		File[] files = new File("/sdcard/sample_dmg/downloading/")
				.listFiles();
		if (files == null)
			return;
		// The loop ends by returning once i reaches the array length.
		for (int i = 0;; i++) {
			if (i >= files.length)
				return;
			files[i].delete();
		}
	}
}
