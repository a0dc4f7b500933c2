/*
 * Handles taps on the L2 cancel-order screen's bottom toolbar. Each position either adds the
 * current stock to the watch list, opens another screen, or toggles one of the activity's two
 * popups. It reads the stock fields, toolbarGrid and both popups directly from the
 * L2CancleOrderActivity it was built with, so these must be set before the toolbar can be tapped.
 * The navigation items start an AppView and then finish the current activity, so pressing back
 * does not return here.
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

final class L2MenuClickListener implements AdapterView.OnItemClickListener {
	private L2CancleOrderActivity thisActivity = null;

	L2MenuClickListener(L2CancleOrderActivity activity) {
		this.thisActivity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int index,
			long id) {
		// Positions follow the toolbar order; a tap on any position above 4 does nothing.
		switch (index) {
		case 0: {// 添加到自选股
			SymbolInfo stock = new SymbolInfo();

			stock.setKind(thisActivity.marketId);
			stock.setName(thisActivity.stockCode);
			stock.setCode(thisActivity.stockName);

			String msg = thisActivity.stockName + " "
					+ thisActivity.stockCode;
			// addOptionalStock decides the toast ending: true gives the "added" text and false the
			// "already in the list" text. Either way the toast starts with the name, a space and
			// the code.
			if (AppConfig.addOptionalStock(stock)) {
				msg += "添加到入自选股！";
			} else {
				msg += "是自选股，无需添加！";
			}

			Toast.makeText(thisActivity.getApplicationContext(), msg,
					Toast.LENGTH_SHORT).show();
		}
			break;

		case 1: {
			AppView intent = new AppView();
			Bundle bundle = new Bundle();
			bundle.putString("stkName", thisActivity.stockName);
			bundle.putString("stkCode", thisActivity.stockCode);
			bundle.putByte("stkMarketID", thisActivity.marketId);
			bundle.putByte("stkType", thisActivity.stockType);
			intent.putExtras(bundle);
			// setTargetClass picks the destination by number: 0 here, and 7 for the research page
			// in case 3.
			intent.setTargetClass(thisActivity, 0);
			thisActivity.startActivity(intent);
			// 销毁现在的窗口
			thisActivity.finish();
		}
			break;

		case 2: {
			// A null popup makes the tap a no-op; otherwise the same item opens the popup and
			// closes it again on the next tap.
			if (thisActivity.tradeMenuPopup != null) {
				if (thisActivity.tradeMenuPopup.isShowing()) {
					thisActivity.tradeMenuPopup.dismiss();
				} else {
					// Although named x, this is passed as the y offset: with Gravity.BOTTOM the
					// toolbar height lifts the popup so it sits just above the toolbar instead of
					// covering it.
					int x = thisActivity.toolbarGrid.getHeight();
					View masterLayout = (View) thisActivity
							.findViewById(R.id.myL2CancleOrderChart);
					thisActivity.tradeMenuPopup
							.showAtLocation(masterLayout, Gravity.BOTTOM,
									0, x);
				}
			}

		}
			break;

		case 3: {// 研究
			// The URL is built from the configured research base plus the stock code and whatever
			// appendUserParams returns for the "&" separator.
			String stockResearchUrl = AppConfig.stockResearchUrl
					+ "&stockcode=" + thisActivity.stockCode
					+ AppConfig.appendUserParams("&");

			AppView intent = new AppView();
			Bundle bundle = new Bundle();
			bundle.putString("title", "个股研究");
			bundle.putString("url", stockResearchUrl);
			intent.putExtras(bundle);
			intent
					.setTargetClass(thisActivity, 7);
			thisActivity.startActivity(intent);
			// 销毁现在的窗口
			thisActivity.finish();
		}
			break;

		case 4: {
			// Same toggle as case 2, but for stockMenuPopup, the popup that L2OrderMenuListener
			// closes after each choice.
			if (thisActivity.stockMenuPopup != null) {
				if (thisActivity.stockMenuPopup.isShowing()) {
					thisActivity.stockMenuPopup.dismiss();
				} else {
					int x = thisActivity.toolbarGrid.getHeight();
					View masterLayout = (View) thisActivity
							.findViewById(R.id.myL2CancleOrderChart);
					thisActivity.stockMenuPopup
							.showAtLocation(masterLayout, Gravity.BOTTOM,
									0, x);
				}
			}
		}
			break;

		default:
			break;
		}
	}
}
