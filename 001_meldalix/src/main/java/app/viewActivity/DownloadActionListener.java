/*
 * Handles the action menu for an active download, setting RESULT_OK first. Which 0 retries from
 * zero: it deletes the downloaded and downloading files (named url.checksum), resets the bytes
 * done, saves the record and restarts the task. Which 1 starts and which 2 pauses, each only if
 * the service still lists the task; they set status 1 and 2. Which 3 opens a delete confirmation
 * instead.
 */
package app.viewActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import meldalix.download.app.DownLoadService;
import meldalix.download.app.task.DownloadTask;
import h.RecordStore;

import java.io.File;

//下载和管理操作监听器
final class DownloadActionListener implements DialogInterface.OnClickListener {
	final DownloadManagementActivity activity;
	private final DownloadTask download;
	DownloadActionListener(DownloadManagementActivity activity, DownloadTask download) {
		this.activity = activity;
		this.download = download;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.setResult(Activity.RESULT_OK);
		switch (which) {
		case 0: {//重试
			new File("/sdcard/sample_dmg/downloaded/" + download.getUrl()+"."+download.getChecksum()).delete();
			new File("/sdcard/sample_dmg/downloading/" + download.getUrl()+"."+download.getChecksum()).delete();				
			download.setDoneBytes(0L);			
			// The record is saved with done bytes already set to zero, so the stored progress
			// matches the restart.
			RecordStore.getInstance().saveDownload(download.getUrl(), download.getSavePath(), download.getFileName(), download.getSignature(), download.getVersion(), 0, download.getTotalBytes(), download.getDoneBytes(), download.getChecksum());
			DownLoadService.instance.startTask(download);
			download.setStatus(1);
			break;
		}  
		case 1: {//开始
			// The start only happens if DownLoadService.instance.tasks still contains the task, so
			// a task already removed is not revived.
			if (DownLoadService.instance.tasks.contains(download)) {
				DownLoadService.instance.startTask(download);
				download.setStatus(1);
			}
			break;
		}
		case 2: {//暂停
			if (DownLoadService.instance.tasks.contains(download)) {
				DownLoadService.instance.pauseTask(download);
				download.setStatus(2);
			}
			break;
		}
		case 3: {//删除
			AlertDialog.Builder delRESdialog = new AlertDialog.Builder(activity);
			delRESdialog.setTitle("提示");
			delRESdialog.setMessage("确定要删除该下载任务吗？");
			// Passes this listener to DownloadDeleteConfirmListener, which reaches the activity
			// through it.
			delRESdialog.setPositiveButton("确定", new DownloadDeleteConfirmListener(this, download));
			delRESdialog.setNegativeButton("取消", new ActivityCancelListener(this));
			delRESdialog.create().show();
			return;
		}}
	}
}
