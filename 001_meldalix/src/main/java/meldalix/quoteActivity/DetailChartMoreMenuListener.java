/*
 * Handles taps on the more-menu grid of a DetailChartActivity. The tapped index is read against
 * one of two action tables, and the activity's isSpecialMarket flag chooses which table. Most
 * entries build an AppView and start it, then finish the detail activity so the chart screen is
 * replaced rather than stacked. The AppView carries either the stock's name, code, market id and
 * type, or a page title and URL. Other entries toggle the activity's bottomPopup or topPopup, or
 * add the stock to the optional list and show a toast with the outcome. All state lives on the
 * activity, and the listener keeps only a reference to it.
 */
package meldalix.quoteActivity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.AppConfig;
import app.AppView;
import app.baseclass.SymbolInfo;
import app.viewActivity.R;

final class DetailChartMoreMenuListener implements AdapterView.OnItemClickListener {
	/**
	 * Owning screen; every branch reads its stock fields or popups, and the navigating branches
	 * finish it.
	 */
	private DetailChartActivity activity;

	DetailChartMoreMenuListener(DetailChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int pos, long position) {
		// The two layouts give the same pos different meanings. In this one, indexes 0 to 2 are
		// navigation targets; in the other layout, index 0 adds the stock to the optional list.
		if (activity.isSpecialMarket) {
			switch (pos) {
			case 0:
				// The target receives four extras under the keys stkName, stkCode, stkMarketID and
				// stkType. Cases 1 and 2 send the same bundle and differ only in the code passed
				// to setTargetClass (3 and 4 instead of 0).
				AppView appView0 = new AppView();
				Bundle bundle0 = new Bundle();
				bundle0.putString("stkName", activity.stockName);
				bundle0.putString("stkCode", activity.stockCode);
				bundle0.putByte("stkMarketID", activity.marketId);
				bundle0.putByte("stkType", activity.stockType);
				appView0.putExtras(bundle0);
				appView0.setTargetClass(activity, 0);
				activity.startActivity(appView0);
				activity.finish();
				break;
			case 1:
				AppView appView1 = new AppView();
				Bundle bundle1 = new Bundle();
				bundle1.putString("stkName", activity.stockName);
				bundle1.putString("stkCode", activity.stockCode);
				bundle1.putByte("stkMarketID", activity.marketId);
				bundle1.putByte("stkType", activity.stockType);
				appView1.putExtras(bundle1);
				appView1.setTargetClass(activity, 3);
				activity.startActivity(appView1);
				activity.finish();
				break;
			case 2:
				AppView appView2 = new AppView();
				Bundle bundle2 = new Bundle();
				bundle2.putString("stkName", activity.stockName);
				bundle2.putString("stkCode", activity.stockCode);
				bundle2.putByte("stkMarketID", activity.marketId);
				bundle2.putByte("stkType", activity.stockType);
				appView2.putExtras(bundle2);
				appView2.setTargetClass(activity, 4);
				activity.startActivity(appView2);
				activity.finish();
				break;
			case 3:
				// The URL joins the configured base, the literal &stockcode=, the stock code and
				// whatever appendUserParams returns for "&". For code 600000 it reads
				// stockResearchUrl, then &stockcode=600000, then the user parameters.
				String url = AppConfig.stockResearchUrl + "&stockcode=" + activity.stockCode + AppConfig.appendUserParams("&");
				System.out.println("url:" + url);
				AppView appView3 = new AppView();
				Bundle bundle3 = new Bundle();
				bundle3.putString("title", "个股研究");
				bundle3.putString("url", url);
				appView3.putExtras(bundle3);
				appView3.setTargetClass(activity, 7);
				activity.startActivity(appView3);
				activity.finish();
				break;
			case 4:
				// Toggles the bottom popup: a tap while it shows dismisses it; otherwise it opens
				// anchored at the bottom, with a y offset equal to the toolbar grid height so it
				// sits above the toolbar. A null popup makes the item do nothing.
				if (activity.bottomPopup != null) {
					if (activity.bottomPopup.isShowing()) {
						activity.bottomPopup.dismiss();
					} else {
						int pos0 = activity.toolbarGrid.getHeight();
						// In this branch the popup is anchored to the view with id myminchart,
						// whereas the other branch anchors it to detailList.
						activity.bottomPopup.showAtLocation((View) activity.findViewById(R.id.myminchart),
								Gravity.BOTTOM, 0, pos0);
					}
				}
				break;
			default:
				break;
			}
		} else {
			switch (pos) {
			case 0:
				SymbolInfo selectedStock = new SymbolInfo();
				selectedStock.setKind(activity.marketId);
				selectedStock.setName(activity.stockCode);
				selectedStock.setCode(activity.stockName);

				String msg = new StringBuilder(
						String.valueOf(activity.stockName)).append(" ")
						.append(activity.stockCode).toString();
				// The boolean from addOptionalStock picks the suffix. True appends the added text
				// and false appends the already-present text, so tapping again still shows a
				// toast, only with different wording.
				if (AppConfig.addOptionalStock(selectedStock)) {
					msg += "添加到入自选股！";
				} else {
					msg += "是自选股，无需添加！";
				}

				Toast.makeText(activity.getApplicationContext(), msg,
						Toast.LENGTH_SHORT).show();
				break;

			case 1:
				// Index 1 here goes through the openAppView helper instead of building the bundle
				// inline, then finishes this screen.
				DetailChartActivity.openAppView(activity, 0);
				activity.finish();
				break;

			case 2:
				// Same show-or-dismiss toggle as the bottom popup, applied to topPopup and
				// anchored to detailList with the toolbar height as offset.
				if (activity.topPopup != null) {
					if (activity.topPopup.isShowing()) {
						activity.topPopup.dismiss();
					} else {
						int pos0 = activity.toolbarGrid.getHeight();
						activity.topPopup.showAtLocation(activity.detailList,
								Gravity.BOTTOM, 0, pos0);
					}
				}
				break;
			case 3:
				// Same research-page launch as index 3 of the special-market table, minus the
				// console print of the URL.
				String url = AppConfig.stockResearchUrl
						+ "&stockcode="
						+ activity.stockCode
						+ AppConfig.appendUserParams("&");
				AppView appView = new AppView();
				Bundle bundle = new Bundle();
				bundle.putString("title", "个股研究");
				bundle.putString("url", url);
				appView.putExtras(bundle);
				appView.setTargetClass(activity, 7);
				activity.startActivity(appView);
				activity.finish();
				break;
				
			case 4:
				if (activity.bottomPopup != null) {
					if (activity.bottomPopup.isShowing()) {
						activity.bottomPopup.dismiss();
					} else {
						int pos0 = activity.toolbarGrid.getHeight();
						activity.bottomPopup.showAtLocation(activity.detailList,
								Gravity.BOTTOM, 0, pos0);
					}
				}
				break;

			default:
				break;
			}
		}
	}
}
