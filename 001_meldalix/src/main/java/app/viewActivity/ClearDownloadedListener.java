/*
 * Confirm handler for clearing the finished downloads of DownloadManagementActivity. It reports
 * RESULT_OK, then resets the list, paging and count fields that the activity and its adapter read,
 * and rewrites the page label and the title from them.
 */
package app.viewActivity;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import h.RecordStore;

import java.io.File;

final class ClearDownloadedListener implements
		DialogInterface.OnClickListener {

	private DownloadManagementActivity activity;

	ClearDownloadedListener(DownloadManagementActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		// The lists, state-1 records and files in the downloaded folder are all cleared.
		this.activity.setResult(Activity.RESULT_OK);
		this.activity.allRecords.clear();
		this.activity.pageItems.clear();
		// The adapter is notified after both lists are emptied, so the list redraws with no rows.
		this.activity.downloadedAdapter.notifyDataSetChanged();
		RecordStore.getInstance().deleteByState(1);
		// listFiles gives null when the folder does not exist, which is why it is checked before
		// deleting.
		File[] files = new File("/sdcard/sample_dmg/downloaded/")
				.listFiles();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				files[i].delete();
			}
		}
		// The count is zeroed first, so the branch below always hides the page count.
		this.activity.totalCount = 0;
		// Paging restarts at page 1 of 1.
		this.activity.currentPage = 1;
		this.activity.pageCount = 1;
		if (this.activity.totalCount > 0) {
			((TextView) this.activity.findViewById(R.id.pagecount))
					.setVisibility(View.VISIBLE);
			((TextView) this.activity.findViewById(R.id.pagecount))
					.setText("(" + this.activity.currentPage + "/" + this.activity.pageCount
							+ ")");
		} else {
			((TextView) this.activity.findViewById(R.id.pagecount))
					.setVisibility(View.INVISIBLE);
		}
		((TextView) this.activity.findViewById(R.id.downloadedtitle))
				.setText("\u5df2\u4e0b\u8f7d(" + this.activity.totalCount + ")");
	}
}
