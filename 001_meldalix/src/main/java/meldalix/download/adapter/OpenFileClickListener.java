/*
 * Row button handler for the finished-downloads list. It builds a path in the local downloaded
 * folder from the task's url and checksum. If that file exists it is opened through the adapter's
 * callback; otherwise the callback is asked to download the task.
 */
package meldalix.download.adapter;

import android.view.View;

import java.io.File;

import meldalix.download.app.task.DownloadTask;

/**
 * 内部使用的点击监听器类
 * 
 */
final class OpenFileClickListener implements View.OnClickListener
{
    private final DownloadTask item;
    private DownloadedAdapter adapter;
    OpenFileClickListener(DownloadedAdapter adapter, DownloadTask item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View v)
    {
		//先判断本地是否存在这个文件
    	String path = "/sdcard/sample_dmg/downloaded/" + this.item.getUrl() + "." + this.item.getChecksum();
    	File file = new File(path);
    	if(file.exists())
    	{
    		//如果存在，直接读取
    		adapter.callback.onOpenFile(path);
    	}
    	else
    	{
    		//如果不存在，就下载这个文件
    		adapter.callback.onDownloadItem(item);
    	}
    }
}
