/*
 * Row button handler for the in-progress list. A waiting, paused or failed task is started through
 * the DownLoadService singleton and marked 1; a running task (status 1) is paused and marked 2.
 * Any other status, including 3, changes nothing, but the adapter is still told to refresh.
 */
package meldalix.download.adapter;

import android.view.View;

import meldalix.download.app.DownLoadService;
import meldalix.download.app.task.DownloadTask;

/**
 * 切换下载状态的点击监听器类
 * 
 */
final class ToggleDownloadListener implements View.OnClickListener
{
    private final DownloadTask item;
    private DownloadingAdapter adapter;

    ToggleDownloadListener(DownloadingAdapter adapter, DownloadTask item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View v)
    {
        switch (item.getStatus())
        {
	        case 0: // 如果为等待状态，则切换到开始状态
	        case 2: // 如果为暂停状态，则切换到开始状态
	        case 4: // 如果为下载失败状态，则切换到开始状态
	        {
		        DownLoadService.instance.startTask(item);
		        item.setStatus(1);
	        }
	        break;
            case 1:
            {
	            // 如果为开始状态，则切换到暂停状态
	            DownLoadService.instance.pauseTask(item);
	            item.setStatus(2);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
