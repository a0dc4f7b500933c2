/*
 * Handles taps in StocksListActivity's menu popup; what an item means depends on listType. With
 * listType 0 the menu offers managing, uploading and downloading optional stocks, plus jumps to
 * HomeViewActivity. Any other listType offers five jumps only. A jump starts HomeViewActivity,
 * then passes a tab number through instance9.onMessage(1, n). Upload and download only set
 * pendingOperation to 1 or 2 and show a confirm dialog. Any exception thrown while handling a tap
 * is caught and printed.
 */
package meldalix.quoteActivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.GtActivity;
import app.AppConfig;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

final class StocksListMenuClickListener implements
		AdapterView.OnItemClickListener {

	private StocksListActivity activity;

	StocksListMenuClickListener(StocksListActivity parentActivity) {
		super();
		this.activity = parentActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		try{
		switch (activity.listType) {
		case 0:
			switch (position) {
			case 0:
				Intent intent = new Intent();
				intent.setClass(activity, ManageMyStocksActivity.class);
				activity.startActivity(intent);
				activity.menuPopup.dismiss();
				 break;
			case 1:
				// Uploading needs a non-empty local list of optional stocks. A null selectStock
				// counts as empty.
				if (activity.selectStock == null
						|| AppConfig.optionalStocks == null
						|| AppConfig.optionalStocks.size() <= 0) {
					activity.showErrorDialog(GtActivity
							.getResString(R.string.StockListActivity_no_optionalstock_toupload));
				} else {
					// A non-empty phoneTab leads to the confirm dialog, and a blank account to an
					// error. If phoneTab is empty but account is non-blank, no dialog appears and
					// the popup just closes.
					if (activity.phoneTab != null
							&& activity.phoneTab.length() > 0) {
						activity.pendingOperation = 1;
						activity.showConfirmDialog(
								GtActivity
								.getResString(R.string.dialog_title),
								GtActivity
								.getResString(R.string.StockListActivity_confrim_upload));
					} else if(AppConfig.account == null || AppConfig.account.trim().length() <= 0){
						activity.showErrorDialog(GtActivity
								.getResString(R.string.StockListActivity_no_userinfo)
								+ GtActivity
								.getResString(R.string.StockListActivity_donot_upload));
					}
				}
				activity.menuPopup.dismiss();
				break;
			case 2:
				// Download checks only phoneTab; unlike upload, it does not require any local
				// optional stocks.
				if (activity.phoneTab == null
						|| activity.phoneTab.length() == 0) {
					activity.showErrorDialog(GtActivity
							.getResString(R.string.StockListActivity_no_userinfo)
							+ GtActivity
									.getResString(R.string.StockListActivity_donot_download));
				} else {
					activity.pendingOperation = 2;
					activity.showConfirmDialog(
							GtActivity.getResString(R.string.dialog_title),
							GtActivity
									.getResString(R.string.StockListActivity_rewrite_loacal_optional_stockdata));
				}
				activity.menuPopup.dismiss();
				break;
			case 3:
				intent = new Intent();
				intent.setClass(activity, HomeViewActivity.class);
				activity.startActivity(intent);
				// onMessage is called right after startActivity returns, on the static instance9.
				// If instance9 is null, the resulting exception is caught by the outer catch.
				HomeViewActivity.instance9.onMessage(1, 3);
				activity.menuPopup.dismiss();
				activity.finish();
				 break;
			// Cases 4 to 7 neither dismiss the popup nor finish this activity, unlike case 3.
			case 4:
				intent = new Intent();
				intent.setClass(activity, HomeViewActivity.class);
				activity.startActivity(intent);
				HomeViewActivity.instance9.onMessage(1, 4);
				break;
			case 5:
				intent = new Intent();
				intent.setClass(activity, HomeViewActivity.class);
				activity.startActivity(intent);
				HomeViewActivity.instance9.onMessage(1, 5);
				break;
			case 6:
				intent = new Intent();
				intent.setClass(activity, HomeViewActivity.class);
				activity.startActivity(intent);
				HomeViewActivity.instance9.onMessage(1, 6);
				break;
			case 7:
				intent = new Intent();
				intent.setClass(activity, HomeViewActivity.class);
				activity.startActivity(intent);
				HomeViewActivity.instance9.onMessage(1,7);
				break;
			// An unknown position only closes the popup.
			default:
				activity.menuPopup.dismiss();
				break;
			}
			break;
		default:
			// Here positions 0 to 4 map to tabs 4, 5, 6, 3 and 7; for example position 3 sends tab
			// 3. A position above 4 starts nothing, yet the popup is still dismissed and the
			// activity finished.
			switch (position) {
			case 0:
				Intent intent = new Intent();
				intent.setClass(activity, HomeViewActivity.class);
				activity.startActivity(intent);
				HomeViewActivity.instance9.onMessage(1, 4);
				break;
			case 1:
				intent = new Intent();
				intent.setClass(activity, HomeViewActivity.class);
				activity.startActivity(intent);
				HomeViewActivity.instance9.onMessage(1, 5);
				break;
			case 2:
				intent = new Intent();
				intent.setClass(activity, HomeViewActivity.class);
				activity.startActivity(intent);
				HomeViewActivity.instance9.onMessage(1, 6);
				break;
			case 3:
				intent = new Intent();
				intent.setClass(activity, HomeViewActivity.class);
				activity.startActivity(intent);
				HomeViewActivity.instance9.onMessage(1, 3);
				break;
			case 4:
				intent = new Intent();
				intent.setClass(activity, HomeViewActivity.class);
				activity.startActivity(intent);
				HomeViewActivity.instance9.onMessage(1, 7);
				break;
			}
			activity.menuPopup.dismiss();
			activity.finish();
			break;
		}
	}catch(Exception e){
		e.printStackTrace();
	}
		

	}
}
