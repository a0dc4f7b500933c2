/*
 * Handles a choice in the fund dialog. It points url at fundsUrl with the language parameter,
 * resets paging and titles the screen from fundMarket. It then requests a fund list whose
 * parameters are the page size and the chosen market entry.
 */
package meldalix.quoteActivity;

import android.content.DialogInterface;

import app.AppConfig;

final class StocksListSortSelectListener implements
		DialogInterface.OnClickListener {

	private StocksListActivity activity;

	StocksListSortSelectListener(StocksListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		activity.selectionMade = true;
		activity.url = AppConfig.addLangParam(AppConfig.fundsUrl);
		activity.menuPopup.dismiss();
		StocksListActivity.resetPageIndex(activity);
		activity.titleView.setText(activity.fundMarket[which]);
		// fundMarket and market share the index which, so both arrays must have an entry at that
		// position.
		byte[] params = StocksListActivity.buildNavListParams(new String[] {
				String.valueOf(activity.pageSize),
						activity.market[which]});
		// Toolbar selectedIndex 8 is set and redrawn before the request is posted.
		activity.toolsBar.selectedIndex = 8;
		activity.toolsBar.invalidateAsync();
		activity.showProgress();
		StocksListActivity.clearGrid(activity);
		activity.buildMenu();
		StocksListActivity.requestFund(activity, params);
	}
}
