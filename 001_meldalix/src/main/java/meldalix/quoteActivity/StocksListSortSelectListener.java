package meldalix.quoteActivity;

import android.content.DialogInterface;

import app.AppConfig;

/**
 * Switches the list to a fund market. The request goes to fundsUrl with the page size and the
 * chosen market's code.
 */
final class StocksListSortSelectListener implements
		DialogInterface.OnClickListener {

	private StocksListActivity activity;

	StocksListSortSelectListener(StocksListActivity paramActivity) {
		this.activity = paramActivity;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		activity.dialogAllowed = true;
		activity.requestUrl = AppConfig.addLangParam(AppConfig.fundsUrl);
		StocksListActivity.hideMenu(activity);
		StocksListActivity.clearPaging(activity);
		activity.titleView.setText(activity.fundMarketNames[paramInt]);
		// fundMarketNames and marketCodes are read with the same position, so both arrays must
		// keep the same order.
		byte[] arrayOfByte = StocksListActivity.buildRequest(new String[] {
				String.valueOf(activity.pageSize),
						activity.marketCodes[paramInt]});
		// Toolbar mode 8 is set and redrawn before the request is posted.
		activity.toolsBar.mode = 8;
		activity.toolsBar.refresh();
		activity.showProgress();
		StocksListActivity.clearList(activity);
		activity.buildMenu();
		StocksListActivity.postRequest(activity, arrayOfByte);
	}
}
