/*
 * Handles a choice in StocksListActivity's market dialog. It titles the screen from marketName and
 * maps the chosen index to currentCode. Then it clears the grid and sort state, sets listType 2
 * and reloads the list.
 */
package meldalix.quoteActivity;

import android.content.DialogInterface;

final class StocksListPeriodSelectListener implements
		android.content.DialogInterface.OnClickListener {
	
	private StocksListActivity activity;

	StocksListPeriodSelectListener(StocksListActivity parentActivity) {
		this.activity = parentActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		activity.selectionMade = true;
		// which must be a valid index into marketName.
		activity.titleView.setText(activity.marketName[which]);
		// Indexes 11 to 13 get fixed codes, and indexes below 11 get moduleId + which. Indexes
		// from 14 on subtract 3 to skip those fixed entries: which = 14 gives moduleId + 11, one
		// past index 10's moduleId + 10.
		switch (which) {
		case 11:
			activity.currentCode = 1122L;
			break;
		case 12:
			activity.currentCode = 1121L;
			break;
		case 13:
			activity.currentCode = 99992005L;
			break;
		default:
			if (which < 11)
				activity.currentCode = (activity.moduleId + which);
			else {
				activity.currentCode = (activity.moduleId + which - 3L);
			}

		}
		if (activity.grid != null) {
			activity.grid.removeViews();
		}
		StocksListActivity.clearGrid(activity);
		activity.resetSortState();
		activity.buildMenu();
		activity.listType = 2;
		activity.showProgress();
		activity.loadCurrentList();
	}
}
