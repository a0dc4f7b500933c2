/*
 * Handles a choice in the type dialog and titles the screen from tempValue. Index 2 sets listType
 * 101 and leaves currentCode unchanged. Any other index sets listType 7 and currentCode to 1813 +
 * which, so 0 gives 1813 and 1 gives 1814. The grid and sort state are then cleared and the list
 * is reloaded.
 */
package meldalix.quoteActivity;

import android.content.DialogInterface;

final class StocksListTypeSelectListener implements DialogInterface.OnClickListener {
	private StocksListActivity activity;

	StocksListTypeSelectListener(StocksListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		activity.selectionMade = true;
		activity.titleView.setText(activity.tempValue[which]);
		if (which == 2) {
			activity.listType = 101;
		} else {
			activity.currentCode = (1813L + which);
			activity.listType = 7;
		}
		if (activity.grid != null) {
			activity.grid.removeViews();
		}
		StocksListActivity.clearGrid(activity);
		activity.resetSortState();
		activity.buildMenu();
		activity.showProgress();
		activity.loadCurrentList();
	}
}
