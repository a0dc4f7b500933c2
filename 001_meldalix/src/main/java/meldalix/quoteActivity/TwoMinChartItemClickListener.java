/*
 * Handles the two-chart "more" menu. Position 0 opens the stock info page. Position 1 starts a
 * stock lookup for a two-stock comparison. Position 2 opens StockActivity. Positions 3 and 4 lead
 * to buying or selling. Every handled position dismisses moreMenuPopup.
 */
package meldalix.quoteActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import app.AppConfig;
import app.AppView;
import app.GtActivity;
import app.quote.FileHeader;

import app.viewActivity.R;
import app.viewActivity.StockLookUpActivity;

import meldalix.tradeActivity.TradeBuySellActivity;
import meldalix.tradeActivity.TradeHomeActivity;
import meldalix.tradeActivity.TradeLoginActivity;

final class TwoMinChartItemClickListener implements OnItemClickListener {
	private TwoMinChartActivity activity;

	TwoMinChartItemClickListener(TwoMinChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Only the position 2 branch assigns and uses this intent.
		Intent i = null;
		switch (position) {
		case 0:
			activity.moreMenuPopup.dismiss();
			// The URL is gaoInfoUrl, "&code=", the stock code and the user parameters. For
			// example, code 000001 gives gaoInfoUrl&code=000001 followed by those parameters.
			String urlStr = AppConfig.gaoInfoUrl
					+ "&code=" + activity.stkCode
					+ AppConfig.appendUserParams("&");
			AppView appView = new AppView();
			Bundle bd = new Bundle();
			bd.putString("title",
					GtActivity
							.getResString(R.string.DetailPage_stockInfo));
			bd.putString("url", urlStr);
			appView.putExtras(bd);
			appView.setTargetClass(activity, 7);
			activity.startActivity(appView);
			activity.finish();
			break;
		case 1:
			// The stock is handed over through the shared AppConfig.userInfo, replacing any
			// earlier value. FileHeader fields are reused: description holds the name, signature
			// the code, minorVersion the market and patchVersion the type, as the other chart menus.
			AppConfig.userInfo = new FileHeader();
			AppConfig.userInfo.description = activity.stkName;
			AppConfig.userInfo.signature = activity.stkCode;
			AppConfig.userInfo.minorVersion = activity.stkMarketID;
			AppConfig.userInfo.patchVersion = activity.stkType;

			Intent intent = new Intent();
			Bundle pbundle = new Bundle();
			// The flag tells StockLookUpActivity it is choosing a second stock to compare with the
			// one stored in userInfo.
			pbundle.putBoolean("twoStockCompFlag", true);
			intent.putExtras(pbundle);
			intent.setClass(activity, StockLookUpActivity.class);
			activity.startActivity(intent);
			activity.moreMenuPopup.dismiss();
			activity.finish();
			break;
		case 2:
			activity.moreMenuPopup.dismiss();
			i = new Intent();
			Bundle multiChartBundle = new Bundle();
			multiChartBundle.putString("stkName", activity.stkName);
			multiChartBundle.putString("stkCode", activity.stkCode);
			multiChartBundle.putByte("stkMarketID", activity.stkMarketID);
			multiChartBundle.putByte("stkType", activity.stkType);
			i.putExtras(multiChartBundle);
			i.setClass(activity, StockActivity.class);
			activity.startActivity(i);
			activity.finish();
			break;
		case 3:
		// Positions 3 and 4 share one branch, and the position decides the side: 3 gives index 0
		// and 4 gives index 1, both for buysellIndex and for tradeType.
		case 4:
			activity.moreMenuPopup.dismiss();
			// Stock types 1 and 9 only show the not-for-sale message; no trade screen opens.
			if (activity.stkType == 1 || activity.stkType == 9) {
				activity.showErrorDialog(GtActivity
						.getResString(R.string.DetailPage_NotSale));
			} else {
				// When trade login is already done, the buy/sell screen receives the user type,
				// name and password from TradeHomeActivity's static fields. Otherwise the login
				// screen receives only the code and side. Neither path finishes this activity.
				if (AppConfig.tradeLoggedIn) {
					Intent buySellIntent = new Intent();
					Bundle buySellBundle = new Bundle();
					buySellBundle.putInt("buysellIndex", position == 3 ? 0 : 1);
					buySellBundle.putString("stockCode", activity.stkCode);
					buySellBundle.putInt("userType", TradeHomeActivity.userType);
					buySellBundle.putString("userName",
							TradeHomeActivity.userName);
					buySellBundle.putString("password",
							TradeHomeActivity.password);
					buySellIntent.putExtras(buySellBundle);
					buySellIntent.setClass(activity,
							TradeBuySellActivity.class);
					activity.startActivity(buySellIntent);
				} else {
					Intent tradeLoginIntent = new Intent();
					Bundle tradeBundle = new Bundle();
					tradeBundle.putString("stockCode", activity.stkCode);
					tradeBundle.putInt("tradeType", position == 3 ? 0 : 1);
					tradeLoginIntent.putExtras(tradeBundle);
					tradeLoginIntent.setClass(activity,
							TradeLoginActivity.class);
					activity.startActivity(tradeLoginIntent);
				}
			}
			break;
		default:
			break;
		}
	}
}
