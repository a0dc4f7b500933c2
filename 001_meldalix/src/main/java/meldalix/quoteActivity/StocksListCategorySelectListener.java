package meldalix.quoteActivity;

import android.content.DialogInterface;

import app.AppConfig;

/**
 * Handles the choice of a future market category. The chosen index is kept in futureSubType.
 */
final class StocksListCategorySelectListener implements
		DialogInterface.OnClickListener {
	final StocksListActivity activity;

	StocksListCategorySelectListener(StocksListActivity paramActivity) {
		this.activity = paramActivity;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int i) {
		activity.toolsBar.mode = 9;
		activity.toolsBar.refresh();
		activity.dialogAllowed = true;
		StocksListActivity.hideMenu(activity);
		activity.titleView.setText(activity.futureMarketNames[i]);
		activity.futureSubType = i;
		StocksListActivity.clearPaging(activity);
		// Position 0 requests the index list directly. Positions 1 to 3 first fetch a category
		// table from tableInfoUrl without clearing the list. Other positions change only the title
		// and toolbar.
		switch(i){
			case 0:
				activity.showProgress();
				StocksListActivity.clearList(activity);
				activity.buildMenu();
				activity.requestIndexList();
				break;
			case 1:
			case 2:
			case 3:
				byte[] bytesRequest = StocksListActivity.buildCategoryRequest(i);
				activity.sessionUrl = AppConfig
						.addLangParam(AppConfig.tableInfoUrl);
				// Page taps in futureTypeList reach the activity through this listener.
				activity.futureTypeList
						.setOnItemClickListener(new StocksListPageItemClickListener(this));
				activity.showProgress();
				activity.buildMenu();
				StocksListActivity.sendCategoryRequest(activity,
						bytesRequest);
				break;
		}
	}
}
