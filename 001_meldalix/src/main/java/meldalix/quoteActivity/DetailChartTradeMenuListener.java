/*
 * Handles taps on the trade menu shown in a DetailChartActivity's bottomPopup. For special
 * markets, indexes 0 to 4 return to HomeViewActivity, and indexes 1 to 4 also send a section
 * message to its instance9. Otherwise the index picks one of several actions: a chart page via
 * openAppView, a buy or sell flow, a two-stock comparison search or a stock info web page. The buy
 * or sell flow goes to the order screen when AppConfig.tradeLoggedIn is set and to the login
 * screen when it is not. Screen-replacing branches finish the detail activity, while trade and
 * error paths leave it open.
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

final class DetailChartTradeMenuListener implements AdapterView.OnItemClickListener {
	private DetailChartActivity activity;

	DetailChartTradeMenuListener(DetailChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int pos, long position) {
		if (activity.isSpecialMarket) {
			// Only indexes 0 to 4 have actions in this table, so only they close the popup; any
			// other index leaves it open and does nothing.
			if (pos >= 0 && pos <= 4) {
				activity.bottomPopup.dismiss();
			}
			switch (pos) {
			case 0:
				Intent intent00 = new Intent();
				intent00.setClass(this.activity, HomeViewActivity.class);
				this.activity.startActivity(intent00);

				this.activity.finish();
				break;

			case 1:
				Intent intent0 = new Intent();
				intent0.setClass(this.activity, HomeViewActivity.class);
				this.activity.startActivity(intent0);

				// The home screen is started first, then the static instance9 is told which
				// section to show through onMessage(1, n). Index 1 sends 2, and indexes 2, 3 and 4
				// send 0, 1 and 6.
				HomeViewActivity.instance9.onMessage(1,2);
				this.activity.finish();
				break;

			case 2:
				Intent intent1 = new Intent();
				intent1.setClass(this.activity, HomeViewActivity.class);
				this.activity.startActivity(intent1);

				HomeViewActivity.instance9.onMessage(1,0);
				this.activity.finish();
				break;

			case 3:
				Intent intent2 = new Intent();
				intent2.setClass(this.activity, HomeViewActivity.class);
				this.activity.startActivity(intent2);

				HomeViewActivity.instance9.onMessage(1,1);
				this.activity.finish();
				break;

			case 4:
				Intent intent3 = new Intent();
				intent3.setClass(this.activity, HomeViewActivity.class);
				this.activity.startActivity(intent3);

				HomeViewActivity.instance9.onMessage(1, 6);
				this.activity.finish();
				break;
			}
		} else {
			switch (pos) {
			case 0:
				// This page opens only for stock type other than 1 on market id 1. For example,
				// type 0 on market 1 opens page 5, while type 1, or any type on market 2, gets an
				// error dialog naming the stock and keeps this screen open.
				if (activity.stockType != 1 && activity.marketId == 1) {
					DetailChartActivity.openAppView(activity, 5);
					activity.bottomPopup.dismiss();
					activity.finish();
				} else {
					activity.bottomPopup.dismiss();
					activity.showErrorDialog(new StringBuilder(String
							.valueOf(activity.stockName)).append(":")
							.append(activity.stockCode).append("暂无逐笔数据！")
							.toString());
				}
				
				break;

			case 1:
				if (activity.stockType != 1 && activity.marketId == 1) {
					DetailChartActivity.openAppView(activity, 6);
					
					activity.bottomPopup.dismiss();
					activity.finish();
				} else {
					activity.bottomPopup.dismiss();
					activity.showErrorDialog(new StringBuilder(String
							.valueOf(activity.stockName)).append(":")
							.append(activity.stockCode).append("暂无成交统计数据！")
							.toString());
				}
				break;

			// There is no case 2, so index 2 reaches default and only closes the popup.
			case 3:
				DetailChartActivity.openAppView(activity, 2);
				activity.bottomPopup.dismiss();
				activity.finish();
				break;

			case 4:
			// Indexes 4 and 9 share one body: pos 4 maps to 0 and pos 9 maps to 1 in buysellIndex
			// or tradeType.
			case 9:
				activity.bottomPopup.dismiss();
				// Types 1 and 9 get an error dialog instead. No trade outcome finishes the detail
				// screen, so it stays under the launched page.
				if (activity.stockType != 1 && activity.stockType != 9) {
					if (AppConfig.tradeLoggedIn) {
						Intent intent4 = new Intent();
						Bundle bundle = new Bundle();
						// The logged-in path passes the session user type, name and password held
						// in TradeHomeActivity's static fields, along with the stock code and
						// direction.
						bundle.putInt("buysellIndex", pos == 4 ? 0 : 1);
						bundle.putString("stockCode", this.activity.stockCode);
						bundle.putInt("userType",
								TradeHomeActivity.userType);
						bundle.putString("userName", TradeHomeActivity.userName);
						bundle.putString("password", TradeHomeActivity.password);
						intent4.putExtras(bundle);

						intent4.setClass(this.activity,
								TradeBuySellActivity.class);
						this.activity.startActivity(intent4);
					} else {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putString("stockCode", this.activity.stockCode);
						bundle.putInt("tradeType", pos == 4 ? 0 : 1);
						intent.putExtras(bundle);

						// Without a login, only the stock code and the trade direction are handed
						// to the login screen.
						intent.setClass(this.activity, TradeLoginActivity.class);
						this.activity.startActivity(intent);
					}
				} else {
					this.activity.showErrorDialog("此品种不能买卖");
				}
				break;

			case 5:
				DetailChartActivity.openAppView(activity, 8);
				activity.bottomPopup.dismiss();
				activity.finish();
				break;

			case 6:
				DetailChartActivity.openAppView(activity, 3);
				activity.bottomPopup.dismiss();
				activity.finish();
				break;
				
			case 7:
				// Replaces the global AppConfig.userInfo with the current stock for a comparison,
				// reusing FileHeader fields: description holds the name, signature the code,
				// minorVersion the market id and patchVersion the type. The lookup screen is then
				// opened with twoStockCompFlag set.
				AppConfig.userInfo = new FileHeader();
				AppConfig.userInfo.description = this.activity.stockName;
				AppConfig.userInfo.signature = this.activity.stockCode;
				AppConfig.userInfo.minorVersion = this.activity.marketId;
				AppConfig.userInfo.patchVersion = this.activity.stockType;

				Intent intent6 = new Intent();
				Bundle bundle6 = new Bundle();
				bundle6.putBoolean("twoStockCompFlag", true);
				intent6.putExtras(bundle6);
				intent6.setClass(activity, StockLookUpActivity.class);
				activity.startActivity(intent6);

				activity.bottomPopup.dismiss();
				activity.finish();
				break;
				
			case 8:
				activity.bottomPopup.dismiss();

				// The URL is gaoInfoUrl, then &code= with the stock code, then the parameters from
				// appendUserParams; the page opens as an AppView with target code 7.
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
				
			default:
				activity.bottomPopup.dismiss();
			}
		}
	}
}
