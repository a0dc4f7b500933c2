/*
 * Row callbacks that open an existing local file or request a task's download.
 */
package meldalix.download.adapter;

import meldalix.download.app.task.DownloadTask;

public interface DownloadCallback
{
	//打开文件
	void onOpenFile(String FilePath);
	//请求下载
	void onDownloadItem(DownloadTask downloadTask);
}
