/*
 * Deletes one downloaded item after the user confirms, then rebuilds the paged list of downloads.
 * It first removes the item from the in-memory list and from RecordStore, then deletes its file on
 * storage. After that it recomputes the page count and rebuilds the adapter for the current page,
 * and finally refreshes the title count and the page label.
 */
package app.viewActivity;

import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import meldalix.download.adapter.DownloadedAdapter;
import meldalix.download.app.task.DownloadTask;
import h.RecordStore;

import java.io.File;

final class DeleteDownloadListener implements
	android.content.DialogInterface.OnClickListener {
	
    private DownloadOpenListener activity;
    private final DownloadTask item;
    
	DeleteDownloadListener(
			DownloadOpenListener downloadOpenListener,
			DownloadTask downloadTask) {
		activity = downloadOpenListener;
		item = downloadTask;
	}

	/**
	 * RESULT_OK is set on every confirm, even when the file was already missing.
	 */
	public final void onClick(DialogInterface dialog, int which) {
	    	// 删除下载文件
		activity.activity.setResult(android.app.Activity.RESULT_OK);
		// A position of -1 clears the highlight before the adapter it belongs to is replaced
		// further down.
		activity.activity.downloadedAdapter.setSelectedPosition(-1);
		// 取得下载文件路径
		String filePath = "/sdcard/sample_dmg/downloaded/" +
			item.getUrl() + "." + item.getChecksum();
		// 从列表中移除
		activity.activity.allRecords.remove(item);
		// 删除记录管理数据
		RecordStore.getInstance().deleteByResourceId(item.getUrl());
    			// 文件是否存在
    			File file = new File(filePath);
    			// If the file is missing, only the list entry and the record are removed, and no
    			// error is raised.
    			if (file.exists()) {
    		        	// 删除目标文件：文件
    		        	file.delete();
    			}
    			// The count is floored at 0, so a delete when the count is already 0 leaves it at
    			// 0.
    			activity.activity.totalCount--;
    			if (activity.activity.totalCount < 0) {
    				activity.activity.totalCount = 0;
    			}
    			// 重新计算页数
    			activity.activity.pageCount = activity.activity.totalCount / activity.activity.pageSize;
    			// The page count rounds up. For example, 11 items with a page size of 5 give 2
    			// full pages plus 1 item, so 3 pages; after deleting down to 10 items there are 2
    			// pages.
    			if (activity.activity.totalCount % activity.activity.pageSize != 0) {
    				activity.activity.pageCount++;
    			}
    			// An empty list still reports one page, so the label and the paging code never see
    			// 0 pages.
    			if (activity.activity.pageCount == 0) {
    				activity.activity.pageCount = 1;
    			}
    			// When the last page is emptied, currentPage is pulled back to the new page count
    			// before getPageItems runs.
    			if (activity.activity.currentPage >= activity.activity.pageCount) {
    				activity.activity.currentPage = activity.activity.pageCount;
    			}
    			// 重建列表适配器
    			activity.activity.pageItems = activity.activity.getPageItems();
			// The adapter is rebuilt from the new page items, not updated in place, and then
			// rebound to the list view.
			activity.activity.downloadedAdapter =
				new DownloadedAdapter(activity.activity, activity.activity.pageItems,
					activity.activity);
    	    		((ListView) activity.activity.findViewById(R.id.downloadedList))
    	    			.setAdapter(activity.activity.downloadedAdapter);
    	    		((TextView) activity.activity.findViewById(R.id.downloadedtitle))
    	    			.setText("\u5df2\u4e0b\u8f7d(" + activity.activity.totalCount + ")");
    	    		// 是否大于零
    				if (activity.activity.totalCount > 0) {
    					((TextView) activity.activity.findViewById(R.id.pagecount))
    					.setVisibility(android.view.View.VISIBLE);
    					((TextView) activity.activity.findViewById(R.id.pagecount)).setText("(" + activity.activity.currentPage +
    					"/" + activity.activity.pageCount + ")");
    				}
    				else {
    					((TextView) activity.activity.findViewById(R.id.pagecount)).setVisibility(
    						android.view.View.INVISIBLE);
    				}
	}
}
