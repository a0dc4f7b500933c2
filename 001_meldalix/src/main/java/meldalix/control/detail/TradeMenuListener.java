/*
 * Handles taps in the page's popup menu. Item 0 opens the detailed info page, items 1 and 2 switch
 * the scroll layout to screens 3 and 0, and items 3 and 4 start a buy or a sell. Each branch
 * dismisses the popup.
 */
package meldalix.control.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.AppConfig;
import app.AppView;
import app.GtActivity;

import meldalix.tradeActivity.TradeBuySellActivity;
import meldalix.tradeActivity.TradeHomeActivity;
import meldalix.tradeActivity.TradeLoginActivity;

import app.viewActivity.R;

// 菜单
final class TradeMenuListener implements AdapterView.OnItemClickListener {
	private ToolbarPricePage page;

	TradeMenuListener(ToolbarPricePage page) {
		super();
		this.page = page;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		switch (position) {
		// 详细资料
		case 0:
			page.menuPopup.dismiss();
			// The url is gaoInfoUrl, then "&code=" with the stock code, then the user parameters.
			String infoUrl = AppConfig.gaoInfoUrl + "&code=" + page.stockCode
					+ AppConfig.appendUserParams("&");
			AppView appView = new AppView();
			Bundle bundle = new Bundle();
			bundle.putString("title", GtActivity
					.getResString(R.string.DetailPage_stockInfo));
			bundle.putString("url", infoUrl);
			appView.putExtras(bundle);
			appView.setTargetClass(page.activity, 7);// 设置窗口打开路径
			page.activity.startActivity(appView);
			break;

		// 切换到成交明细
		case 1:
			// Screen 3 of the scroll layout holds the trade details and screen 0 the intraday
			// chart.
			page.scrollLayout.setCurrentScreen(3);
			page.menuPopup.dismiss();
			break;
		// 切换到分时图
		case 2:
			page.scrollLayout.setCurrentScreen(0);
			page.menuPopup.dismiss();
			break;

		case 3:// 买入
		case 4:// 卖出
			page.menuPopup.dismiss();

			// priceMode 1 or 9 cannot be traded, so a not-for-sale error is shown instead.
			if (page.priceMode != 1 && page.priceMode != 9) {
				// A logged-in user goes straight to TradeBuySellActivity with the login details
				// held in TradeHomeActivity's static fields. Otherwise TradeLoginActivity opens
				// with the stock code and trade type.
				if (AppConfig.tradeLoggedIn) {
					Intent intent = new Intent();
					// This reuses the bundle variable declared in case 0; it is assigned fresh
					// here because that case's assignment never runs on this path.
					bundle = new Bundle();
					// Position 3 (buy) maps to 0 and position 4 (sell) maps to 1; the login branch
					// uses the same mapping for tradeType.
					bundle.putInt("buysellIndex", position == 3 ? 0 : 1);
					bundle.putString("stockCode", page.stockCode);
					bundle.putInt("userType", TradeHomeActivity.userType);
					bundle.putString("userName", TradeHomeActivity.userName);
					bundle.putString("password", TradeHomeActivity.password);
					intent.putExtras(bundle);
					intent.setClass(page.activity,
							TradeBuySellActivity.class);
					page.activity.startActivity(intent);
				} else {
					Intent intent = new Intent();

					bundle = new Bundle();
					bundle.putString("stockCode", page.stockCode);
					bundle.putInt("tradeType", position == 3 ? 0 : 1);
					intent.putExtras(bundle);
					intent.setClass(page.activity, TradeLoginActivity.class);
					page.activity.startActivity(intent);
				}
			} else {
				page.activity.showErrorDialog(GtActivity
						.getResString(R.string.DetailPage_NotSale));
			}

			break;
		default:
			break;
		}
	}
}
