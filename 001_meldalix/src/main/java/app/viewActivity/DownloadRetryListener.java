/*
 * Moves a finished download back to the active queue. It resets the bytes done, saves the record,
 * starts the task, adds it to the service list and removes it from allRecords and the record
 * store. It then recounts the downloaded list's pages, rebuilds its adapter from getPageItems()
 * and updates the title and page counter.
 */
package app.viewActivity;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import meldalix.download.adapter.DownloadedAdapter;
import meldalix.download.app.DownLoadService;
import meldalix.download.app.task.DownloadTask;
import h.RecordStore;

final class DownloadRetryListener implements DialogInterface.OnClickListener {
	private DownloadManagementActivity activity;
	private final DownloadTask download;
	
	DownloadRetryListener(DownloadManagementActivity activity, DownloadTask download) {
		this.activity = activity;
		this.download = download;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.setResult(Activity.RESULT_OK);
		download.setDoneBytes(0L);			
		// The 0 argument is passed through as shown, the same as in the retry case of
		// DownloadActionListener.
		RecordStore.getInstance().saveDownload(download.getUrl(), download.getSavePath(), download.getFileName(), download.getSignature(), download.getVersion(), 0, download.getTotalBytes(), download.getDoneBytes(), download.getChecksum());
		DownLoadService.instance.startTask(download);
		DownLoadService.instance.tasks.add(download);
		activity.downloadingAdapter.notifyDataSetChanged();
		activity.allRecords.remove(download);
		RecordStore.getInstance().deleteByResourceId(download.getUrl());
		// Recalculate paging of the downloaded list
		activity.totalCount--;
		// Stops the count going below zero when the list was already empty.
		if (activity.totalCount < 0) {
			activity.totalCount = 0;
		}
		// This is a ceiling division. With pageSize 10, totalCount 10 gives 1 page and totalCount
		// 11 gives 2.
		activity.pageCount = activity.totalCount/activity.pageSize;
		if (activity.totalCount%activity.pageSize != 0) {
			activity.pageCount++;
		}
		// An empty list still shows 1 page.
		if (activity.pageCount == 0) {
			activity.pageCount =1;
		}
		// This pulls the current page back inside the range. If 11 items on page 2 drop to 10,
		// pageCount becomes 1 and currentPage becomes 1.
		if (activity.currentPage >= activity.pageCount) {
			activity.currentPage = activity.pageCount;
		}
		activity.pageItems = activity.getPageItems();
		// A new adapter is built and set on the list rather than notifying the old one, because
		// pageItems is a new list.
		activity.downloadedAdapter = new DownloadedAdapter(activity,activity.pageItems,activity);
		ListView lv = (ListView)activity.findViewById(R.id.downloadedList);
		lv.setAdapter(activity.downloadedAdapter);
		TextView tv = (TextView)activity.findViewById(R.id.downloadedtitle);
		tv.setText("已下载("+activity.totalCount+")");
		// The counter reads (current/pages) and is hidden when nothing is left.
		if (activity.totalCount > 0) {
			TextView pagecount = (TextView)activity.findViewById(R.id.pagecount);
			pagecount.setVisibility(View.VISIBLE);
			pagecount.setText("("+activity.currentPage+"/"+activity.pageCount+")");
		} else {
			TextView pagecount = (TextView)activity.findViewById(R.id.pagecount);
			pagecount.setVisibility(View.INVISIBLE);
		}
	}
}
