/*
 * Handles the menu for a finished download, setting RESULT_OK first. Which 0 opens the file at
 * downloaded/url.checksum, or starts the download again if that file is gone. Which 1 asks for
 * confirmation before deleting.
 */
package app.viewActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import meldalix.download.app.task.DownloadTask;

import java.io.File;

final class DownloadOpenListener implements DialogInterface.OnClickListener {
	final DownloadManagementActivity activity;
	private final DownloadTask download;
	
	//下载完成已下载列表操作监听器
	DownloadOpenListener(DownloadManagementActivity activity, DownloadTask download) {
		this.activity = activity;
		this.download = download;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.setResult(Activity.RESULT_OK);
		switch (which) {
		case 0: {//启动
			// Uses the same url.checksum file name that the other download listeners delete.
			String path = "/sdcard/sample_dmg/downloaded/" + download.getUrl()+"."+download.getChecksum();
			File file = new File(path);
			if (file.exists()) {
				activity.onOpenFile(path);
			} else {//如果重新下载
				activity.onDownloadItem(download);
			}
			break;
		}
		case 1: {//删除
			AlertDialog.Builder delRESdialog = new AlertDialog.Builder(activity);
			delRESdialog.setTitle("提示");
			delRESdialog.setMessage("确定要删除该文件吗？");
			delRESdialog.setPositiveButton("确定", new DeleteDownloadListener(this, download));
			delRESdialog.setNegativeButton("取消", new DownloadCancelListener(this));
			delRESdialog.create().show();
			break;
		}
		}
	}
}
