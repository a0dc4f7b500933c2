/*
 * Handles a choice in StocksListActivity's futures category dialog. Every choice marks toolbar
 * entry 9 and closes the menu popup. It also titles the screen from futureMarket, stores the index
 * as futureSubType and resets paging. Choice 0 then reloads the index list, and choices 1 to 3
 * request a futures type table.
 */
package meldalix.quoteActivity;

import android.content.DialogInterface;

import app.AppConfig;

final class StocksListCategorySelectListener implements
		DialogInterface.OnClickListener {
	/**
	 * This field is package-visible because StocksListPageItemClickListener reaches the activity
	 * through its owner's field.
	 */
	final StocksListActivity activity;

	StocksListCategorySelectListener(StocksListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		activity.toolsBar.selectedIndex = 9;
		activity.toolsBar.invalidateAsync();
		activity.selectionMade = true;
		activity.menuPopup.dismiss();
		activity.titleView.setText(activity.futureMarket[i]);
		activity.futureSubType = i;
		StocksListActivity.resetPageIndex(activity);
		// Indexes above 3 get only the common steps above, and no request is sent.
		switch(i){
			case 0:
				activity.showProgress();
				StocksListActivity.clearGrid(activity);
				activity.buildMenu();
				activity.requestIndexList();
				break;
			case 1:
			case 2:
			case 3:
				// The list's item listener is installed before the request is sent, so rows of the
				// returned table route to the page handler. The URL is tableInfoUrl with the
				// language parameter added.
				byte[] bytesRequest = StocksListActivity.buildFuturesParams(i);
				activity.futureUrl = AppConfig
						.addLangParam(AppConfig.tableInfoUrl);
				activity.futureTypeList
						.setOnItemClickListener(new StocksListPageItemClickListener(this));
				activity.showProgress();
				activity.buildMenu();
				StocksListActivity.sendFutureTypeRequest(activity,
						bytesRequest);
				break;
		}
	}
}
