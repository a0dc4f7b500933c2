/*
 * Handles taps on the menu popup of a PriceChartActivity, using marketId to choose the table. When
 * marketId is none of 3, 4, 5 or 7, indexes open chart pages via openView, start a buy or sell
 * flow, open a two-stock comparison search, or open a stock info web page. For those four markets,
 * indexes 0 to 4 return to HomeViewActivity instead, and indexes 1 to 4 ask its instance9 to
 * switch section. In the first table, most branches dismiss menuPopup and finish the screen, while
 * the trade path and its error dialog leave the screen open.
 */
package meldalix.quoteActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.AppConfig;
import app.AppView;
import app.quote.FileHeader;
import app.viewActivity.HomeViewActivity;
import app.viewActivity.StockLookUpActivity;

import meldalix.tradeActivity.TradeBuySellActivity;
import meldalix.tradeActivity.TradeHomeActivity;
import meldalix.tradeActivity.TradeLoginActivity;

final class PriceChartMenuListener implements AdapterView.OnItemClickListener {
	private PriceChartActivity activity;

	PriceChartMenuListener(PriceChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int pos, long position) {
		// Markets 3, 4, 5 and 7 get the home-navigation table; marketId 1 or 2, for example, gets
		// the chart-page table.
		if (activity.marketId != 7 && activity.marketId != 3
				&& activity.marketId != 4 && activity.marketId != 5) {
			switch (pos) {
			case 0:
				// Indexes 0 to 3 open page codes 5, 6, 9 and 4 in turn. The popup is dismissed and
				// the screen finished only after openView has started the page.
				PriceChartActivity.openView(activity, 5);
				activity.menuPopup.dismiss();
				activity.finish();
				break;

			case 1:
				PriceChartActivity.openView(activity, 6);
				activity.menuPopup.dismiss();
				activity.finish();
				break;

			case 2:
				PriceChartActivity.openView(activity, 9);
				activity.menuPopup.dismiss();
				activity.finish();
				break;

			case 3:
				PriceChartActivity.openView(activity, 4);
				activity.menuPopup.dismiss();
				activity.finish();
				break;

			case 4:
			// Index 4 buys and index 9 sells: pos 4 maps to 0 and the only other value reaching
			// here, 9, maps to 1.
			case 9:
				activity.menuPopup.dismiss();
				// Types 1 and 9 are refused with an error dialog. The popup is already closed, and
				// every trade outcome leaves this screen open.
				if (activity.type != 1 && activity.type != 9) {
					if (AppConfig.tradeLoggedIn) {
						Intent intent4 = new Intent();
						Bundle bundle = new Bundle();
						bundle.putInt("buysellIndex", pos == 4 ? 0 : 1);
						bundle.putString("stockCode", activity.stockCode);
						bundle.putInt("userType", TradeHomeActivity.userType);
						bundle.putString("userName", TradeHomeActivity.userName);
						// When logged in, the trade screen receives the session user type, name
						// and password from TradeHomeActivity's static fields, together with the
						// stock code and direction.
						bundle.putString("password", TradeHomeActivity.password);
						intent4.putExtras(bundle);

						intent4.setClass(activity, TradeBuySellActivity.class);
						activity.startActivity(intent4);
					} else {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putString("stockCode", activity.stockCode);
						bundle.putInt("tradeType", pos == 4 ? 0 : 1);
						intent.putExtras(bundle);

						intent.setClass(activity, TradeLoginActivity.class);
						activity.startActivity(intent);
					}
				} else {
					activity.showErrorDialog("此品种不能买卖");
				}
				break;

			case 5:
				PriceChartActivity.openView(activity, 8);
				activity.menuPopup.dismiss();
				activity.finish();
				break;

			case 6:
				PriceChartActivity.openView(activity, 2);
				activity.menuPopup.dismiss();
				activity.finish();
				break;
			
			case 7:
				// Replaces the global AppConfig.userInfo: minorVersion holds marketId and
				// patchVersion holds type. Any earlier value is lost.
				AppConfig.userInfo = new FileHeader();
				// The name comes from stkNameStr here, while the code comes from stockCode.
				AppConfig.userInfo.description = activity.stkNameStr;
				AppConfig.userInfo.signature = activity.stockCode;
				AppConfig.userInfo.minorVersion = activity.marketId;
				AppConfig.userInfo.patchVersion = activity.type;

				Intent intent6 = new Intent();
				Bundle bundle6 = new Bundle();
				bundle6.putBoolean("twoStockCompFlag", true);
				intent6.putExtras(bundle6);
				intent6.setClass(activity, StockLookUpActivity.class);
				activity.startActivity(intent6);

				activity.menuPopup.dismiss();
				activity.finish();
				break;
				
			case 8:
				activity.menuPopup.dismiss();

				// The URL is gaoInfoUrl, then &code= and the stock code, then the result of
				// appendUserParams for "&".
				String url = AppConfig.gaoInfoUrl + "&code=" + activity.stockCode + AppConfig.appendUserParams("&");
				AppView appView = new AppView();
				Bundle bundle = new Bundle();
				bundle.putString("title", "个股资料");
				bundle.putString("url", url);
				appView.putExtras(bundle);
				appView.setTargetClass(activity, 7);

				activity.startActivity(appView);
				activity.finish();
				break;
								
			// Unlisted indexes only close the popup.
			default:
				activity.menuPopup.dismiss();
			}
		} else {
			// In this table only indexes 0 to 4 act, none of them dismiss menuPopup, and any other
			// index does nothing.
			switch (pos) {
			case 0:
				Intent intent00 = new Intent();
				intent00.setClass(activity, HomeViewActivity.class);
				activity.startActivity(intent00);

				activity.finish();
				break;

			case 1:
				Intent intent0 = new Intent();
				intent0.setClass(activity, HomeViewActivity.class);
				activity.startActivity(intent0);

				// Home is started first, then instance9 receives onMessage(1, n): index 1 sends 2,
				// index 2 sends 0, index 3 sends 1 and index 4 sends 6.
				HomeViewActivity.instance9.onMessage(1,2);
				activity.finish();
				break;

			case 2:
				Intent intent1 = new Intent();
				intent1.setClass(activity, HomeViewActivity.class);
				activity.startActivity(intent1);

				HomeViewActivity.instance9.onMessage(1,0);
				activity.finish();
				break;

			case 3:
				Intent intent2 = new Intent();
				intent2.setClass(activity, HomeViewActivity.class);
				activity.startActivity(intent2);

				HomeViewActivity.instance9.onMessage(1,1);
				activity.finish();
				break;

			case 4:
				Intent intent3 = new Intent();
				intent3.setClass(activity, HomeViewActivity.class);
				activity.startActivity(intent3);

				HomeViewActivity.instance9.onMessage(1, 6);
				activity.finish();
				break;
			}
		}
	}
}
