/*
 * Downloads one queue item on an AsyncTask background thread, appending to a partial file in the
 * downloading folder from the item's done byte count. doInBackground reports through
 * publishProgress with the codes listed below. onProgressUpdate, on the UI thread, refreshes
 * DownloadManagementActivity and, on completion, saves the record and hands the item to
 * DownLoadService.completeTask. Failures pause the item through DownLoadService.instance and mark
 * it 4. stop clears a flag that the read loop checks for each chunk, and equals compares items by
 * url so TaskVector can find a worker.
 */
package meldalix.download.app;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import app.viewActivity.DownloadManagementActivity;
import h.RecordStore;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

// Progress codes: 4097 progress, 4098 completed, 4099 started, 4100 error
public final class DownloadTask extends AsyncTask {
	/**
	 * Cleared by stop; the read loop checks it after each read.
	 */
	private boolean running;
	/**
	 * Set only when the loop exits because of stop, so the manager can tell a halted worker from a
	 * live one.
	 */
	private boolean stopped;
	private Context context;
	private meldalix.download.app.task.DownloadTask downloadItem;
	private File downloadingFile;
	/**
	 * Opened in rw mode so bytes from an earlier run stay and writing resumes at a seek.
	 */
	private RandomAccessFile outputFile;

	/**
	 * Runs on the background thread. params are the meldalix.download.app.task.DownloadTask and its DownLoadService. The
	 * transfer resumes at getDoneBytes: the server is asked for that range and the file is seeked
	 * to the same offset.
	 */
	private String doDownload(Object... params) {
		this.running = true;
		this.stopped = false;
		meldalix.download.app.task.DownloadTask taskItem = (meldalix.download.app.task.DownloadTask) params[0];
		context = (DownLoadService) params[1];
		downloadItem = taskItem;
		HttpRangeConnection con = null;
		int read = 0;
		try {
			running = true;
			if (!openOutputFile()) {
				Toast.makeText(context, "创建文件失败!", Toast.LENGTH_LONG).show();
				return null;
			}

			// HttpRangeConnection.open returns null once its attempts fail; both null and
			// unconnected take the error path.
			con = HttpRangeConnection.open(downloadItem.getVersion(), (int) downloadItem.getDoneBytes());
			if (con == null || !con.connected) {
				// pauseTask marks the item paused via stopTask, so status 4 is set after it; the
				// same order is used at each error exit.
				DownLoadService.instance.pauseTask(taskItem);
				taskItem.setStatus(4);
				// Progress arrays are [code, -1, bytes, extra]; onProgressUpdate reads only index
				// 0 and index 2.
				this.publishProgress(new Integer[]{
					4100,
					-1,
					0, 0});
				return null;
			}

			int contentLength = con.getContentLength();
			// Only a larger server length replaces the stored total.
			if (contentLength > downloadItem.getTotalBytes()) {
				//真实的文件尺寸
				downloadItem.setTotalBytes(contentLength);
			}
			BufferedInputStream in = new BufferedInputStream(con.getInputStream());
			byte[] buf = new byte[1024];
			// Example: with 40000 bytes already done, the range request starts at 40000 and the
			// file is seeked to byte 40000, so new bytes follow the old ones.
			int totalRead = (int) downloadItem.getDoneBytes();
			outputFile.seek(totalRead);
			// An unknown total is taken from the response and announced with code 4099.
			if (downloadItem.getTotalBytes() <= 0) {
				contentLength = con.getContentLength();
				downloadItem.setTotalBytes(contentLength);
				this.publishProgress(new Integer[]{
					4099,
					-1,
					contentLength,
					0});
			}
			long timer = System.currentTimeMillis();
			int timerRead = totalRead;
			while ((read = in.read(buf)) != -1) {
				// The check comes after read but before write, so that chunk is dropped; doneBytes
				// counts only written bytes, so a resume requests it again.
				if (!this.running) {
					con.close();
					outputFile.close();
					in.close();
					stopped = true;
					this.running = false;
					return null;
				} else {
					long timerEnd = System.currentTimeMillis();
					// Speed is bytes since the last sample per second, sampled at most once a
					// second: 51200 bytes over 1250 ms give 40960.
					if (timerEnd - timer > 1000) {
						downloadItem.setSpeed((float) ((totalRead - timerRead) * 1000L) / (timerEnd - timer));
						timer = timerEnd;
						timerRead = totalRead;
					}
				}
				totalRead += read;
				try {
					outputFile.write(buf, 0, read);
				} catch (IOException e) {
					e.printStackTrace();
					throw e;
				}
				downloadItem.setDoneBytes(totalRead);
				// Published for every chunk of up to 1024 bytes; each one triggers an activity
				// refresh.
				this.publishProgress(new Integer[]{
					4097,
					-1,
					totalRead,
					-1});
			}
			con.close();
			outputFile.close();
			in.close();
			// A stream that ends short of the total is treated as an error, not a completion.
			if (downloadItem.getDoneBytes() == downloadItem.getTotalBytes()) {
				this.publishProgress(new Integer[]{
					4098,
					-1,
					totalRead,
					0});
			} else {
				DownLoadService.instance.pauseTask(taskItem);
				taskItem.setStatus(4);
				this.publishProgress(new Integer[]{
					4100,
					-1,
					0, 0});
			}
		} catch (Throwable e) {
			// Any failure, including write errors rethrown above, ends the same way.
			DownLoadService.instance.pauseTask(taskItem);
			taskItem.setStatus(4);
			this.publishProgress(new Integer[]{
				4100,
				-1,
				0, 0});
		}
		return null;
	}

	/**
	 * Builds url.checksum inside the downloading folder, refuses names resolving outside it,
	 * creates the file if missing and opens it; returns false on any exception.
	 */
	private boolean openOutputFile() {
		boolean ret = true;
		try {
			File downloadDir = new File("/sdcard/sample_dmg/downloading/");
			downloadingFile = new File(downloadDir, downloadItem.getUrl() + "." + downloadItem.getChecksum());
			if (!downloadingFile.getCanonicalPath().startsWith(downloadDir.getCanonicalPath() + File.separator)) {
				throw new IOException("Invalid download file name");
			}
			if (!downloadingFile.exists()) {
				downloadingFile.createNewFile();
			}
			outputFile = new RandomAccessFile(downloadingFile, "rw");
		} catch (Exception e) {
			ret = false;
			e.printStackTrace();
		}
		return ret;
	}
	/**
	 * Only requests a stop; the worker ends at its next chunk and then sets stopped.
	 */
	public final void stop() {
		this.running = false;
	}

	public final boolean isStopped() {
		return stopped;
	}

	public final meldalix.download.app.task.DownloadTask getDownloadItem() {
		return downloadItem;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return doDownload(params);
	}

	@Override
	public final boolean equals(Object another) {
		// False for another type or when either side has no item. Otherwise two tasks are equal
		// when their items' urls match.
		if (!(!(another instanceof DownloadTask) || downloadItem == null
			|| ((DownloadTask) another).downloadItem == null)) {
			if (!(another instanceof DownloadTask)) {
				return false;
			} else {
				return (((DownloadTask) another).downloadItem.getUrl()
					.equals(downloadItem.getUrl()));
			}
		} else {
			return false;
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		Log.i("test:", "onPostExecute");
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected final void onProgressUpdate(Object... value) {
		// Runs on the UI thread with the arrays published by doDownload.
		Integer[] values = (Integer[]) value;
		int flag = values[0];
		int progress = values[2];
		switch (flag) {
			case 4099://准备下载
				if (downloadItem != null) {
					if (DownloadManagementActivity.instance != null && DownloadManagementActivity.instance.showProgress) {
						DownloadManagementActivity.instance.refreshDownloading();
					}
				}
				break;
			case 4097://正在下载
				if (downloadItem != null) {
					if (DownloadManagementActivity.instance != null && DownloadManagementActivity.instance.showProgress) {
						DownloadManagementActivity.instance.refreshDownloading();
					}
				}
				break;
			case 4098://下载完成
				if (downloadItem != null) {
					downloadItem.setDoneBytes(downloadItem.getTotalBytes());//文件追加完成
					// Status 3 is set before completeTask so the stopTask it calls keeps the item
					// completed rather than paused.
					downloadItem.setStatus(3);
					// Saved with state 1 rather than the 0 that onCreate queries.
					RecordStore.getInstance().saveDownload(downloadItem.getUrl(),
						downloadItem.getSavePath(), downloadItem.getFileName(), downloadItem.getSignature(),
						downloadItem.getVersion(), 1,
						downloadItem.getTotalBytes(), downloadItem.getDoneBytes(), downloadItem.getChecksum());//保存下载进度
					try {
						// The file is closed before completeTask copies it to the downloaded
						// folder.
						outputFile.close();
						if (DownLoadService.instance != null) {
							DownLoadService.instance.completeTask(downloadItem);
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (DownloadManagementActivity.instance != null && DownloadManagementActivity.instance.showProgress) {
						DownloadManagementActivity.instance.addDownloadedTask(downloadItem);
						DownloadManagementActivity.instance.refreshDownloading();
					}
				}
				break;
			case 4100://下载出错
				if (DownloadManagementActivity.instance != null && DownloadManagementActivity.instance.showProgress) {
					DownloadManagementActivity.instance.refreshDownloading();
				}
				break;
		}
		super.onProgressUpdate(value);
	}
}
