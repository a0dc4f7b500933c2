/*
 * Handles taps on the minute-chart bottom action grid, whose row meanings depend on
 * activity.marketId. Market 6 and markets 7, 3, 4 and 5 mostly return to HomeViewActivity. Other
 * markets call MinChartActivity.openView, start buying or selling, start a two-stock comparison,
 * show news or open a research page. Many branches return early, so the final dismiss runs only
 * for paths that fall through.
 */
package meldalix.quoteActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.AppConfig;
import app.AppView;
import app.quote.FileHeader;

import meldalix.tradeActivity.TradeBuySellActivity;
import meldalix.tradeActivity.TradeHomeActivity;
import meldalix.tradeActivity.TradeLoginActivity;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.StockLookUpActivity;

final class MinChartActionClickListener implements
		AdapterView.OnItemClickListener {
	private MinChartActivity activity;
	
	MinChartActionClickListener(MinChartActivity activityParam) {
		this.activity = activityParam;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent;
		// In market 6, rows 0 to 2 send HomeViewActivity onMessage(1, n) with n of 4, 5 and 3,
		// then close the popup and this screen.
		if (activity.marketId == 6) {
			if (position == 0) {
				intent = new Intent();
				intent.setClass(activity, HomeViewActivity.class);
				activity.startActivity(intent);
				// HomeViewActivity.instance9 must already exist, because startActivity returns
				// before the new screen is created.
				HomeViewActivity.instance9.onMessage(1, 4);
				activity.bottomPopup.dismiss();
				activity.finish();
				return;
			}
			if (position == 1) {
				intent = new Intent();
				intent.setClass(activity, HomeViewActivity.class);
				activity.startActivity(intent);
				HomeViewActivity.instance9.onMessage(1, 5);
				activity.bottomPopup.dismiss();
				activity.finish();
				return;
			}
			if (position == 2) {
				intent = new Intent();
				intent.setClass(activity, HomeViewActivity.class);
				activity.startActivity(intent);

				HomeViewActivity.instance9.onMessage(1, 3);
				activity.bottomPopup.dismiss();
				activity.finish();
				return;
			}
			// Row 3 opens view 2 and falls through to the final dismiss; any other unhandled row
			// returns with the popup still open.
			if (position == 3) {
				MinChartActivity.openView(activity, 2);
			} else {
				return;
			}

		} else if ((activity.marketId == 7) || (activity.marketId == 3)
				|| (activity.marketId == 4) || (activity.marketId == 5)) {
			// No row in this branch dismisses bottomPopup, and the return below skips the final
			// dismiss. Row 0 goes home with no message; rows 1 to 4 send onMessage(1, n) with n of
			// 2, 0, 1 and 6.
			if (position == 0) {
				intent = new Intent();
				intent.setClass(activity, HomeViewActivity.class);
				activity.startActivity(intent);

				activity.finish();
			}
			if (position == 1) {
				intent = new Intent();
				intent.setClass(activity, HomeViewActivity.class);
				activity.startActivity(intent);
				HomeViewActivity.instance9.onMessage(1, 2);

				activity.finish();
			}
			if (position == 2) {
				intent = new Intent();
				intent.setClass(activity, HomeViewActivity.class);
				activity.startActivity(intent);
				HomeViewActivity.instance9.onMessage(1, 0);

				activity.finish();
			}
			if (position == 3) {
				intent = new Intent();
				intent.setClass(activity, HomeViewActivity.class);
				activity.startActivity(intent);

				HomeViewActivity.instance9.onMessage(1, 1);
				activity.finish();
			}
			if (position == 4) {
				intent = new Intent();
				intent.setClass(activity, HomeViewActivity.class);
				activity.startActivity(intent);

				HomeViewActivity.instance9.onMessage(1, 6);
				activity.finish();
			}
			return;

		} else {
			// Rows 0 to 4 call openView with codes 5, 6, 9, 3 and 4, then reach the final dismiss
			// without finishing the screen.
			if (position == 0) {
				MinChartActivity.openView(activity, 5);
			}
			if (position == 1) {
				MinChartActivity.openView(activity, 6);
			}
			if (position == 2) {
				MinChartActivity.openView(activity, 9);
			}
			if (position == 3) {
				MinChartActivity.openView(activity, 3);
			}

			if (position == 4) {
				MinChartActivity.openView(activity, 4);
			}

			// Rows 5 and 11 share the trade path. Row 5 maps to 0 and row 11 to 1 in both the
			// logged-in branch and the login branch.
			if (position == 5 || position == 11) {
				// 买入与卖出
				activity.bottomPopup.dismiss();
				// Types 1 and 9 are rejected with an error dialog before any trade screen opens.
				if ((activity.stockType == 1) || (activity.stockType == 9)) {
					activity.showErrorDialog("此品种不能买卖");
					return;
				}

				boolean is_ka = AppConfig.tradeLoggedIn;
				// When trading is logged in, TradeBuySellActivity gets the stock and the saved
				// TradeHomeActivity credentials; otherwise TradeLoginActivity gets the stock and
				// the trade type.
				if (is_ka) {
					intent = new Intent();
					Bundle bundle = new Bundle();
					if (position == 5) {
						bundle.putInt("buysellIndex", 0);
					} else {
						bundle.putInt("buysellIndex", 1);
					}
					bundle.putString("stockCode", activity.stockCode);
					bundle.putInt("userType", TradeHomeActivity.userType);
					bundle.putString("userName", TradeHomeActivity.userName);
					bundle.putString("password", TradeHomeActivity.password);
					intent.putExtras(bundle);
					intent.setClass(activity, TradeBuySellActivity.class);
					activity.startActivity(intent);

				} else {
					intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("stockCode", activity.stockCode);
					if (position == 5) {
						bundle.putInt("tradeType", 0);
					} else {
						bundle.putInt("tradeType", 1);
					}
					intent.putExtras(bundle);
					intent.setClass(activity, TradeLoginActivity.class);
					activity.startActivity(intent);
				}
				return;
			}

			// Row 6 returns early, so the dismiss here is its only one.
			if (position == 6) {
				MinChartActivity.openView(activity, 8);
				activity.bottomPopup.dismiss();
				activity.finish();
				return;
			}
			if (position == 7) {
				intent = new Intent();
				intent.setClass(activity, HomeViewActivity.class);
				activity.startActivity(intent);

				HomeViewActivity.instance9.onMessage(1, 2);
				activity.bottomPopup.dismiss();
				activity.finish();
				return;
			}
			if (position == 8) {
				// The stock's name, code, market and type reach the comparison only through the
				// static AppConfig.userInfo; the intent carries just twoStockCompFlag.
				AppConfig.userInfo = new FileHeader();
				AppConfig.userInfo.description = activity.stockName;
				AppConfig.userInfo.signature = activity.stockCode;
				AppConfig.userInfo.minorVersion = activity.marketId;
				AppConfig.userInfo.patchVersion = activity.stockType;
				intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putBoolean("twoStockCompFlag", true);
				intent.putExtras(bundle);
				intent.setClass(activity, StockLookUpActivity.class);
				activity.startActivity(intent);
				activity.bottomPopup.dismiss();
				activity.finish();
				return;
			}
			if (position == 9) {
				// A null or empty newsList shows an error dialog instead of dialog 0.
				if ((activity.newsList == null)
						|| (activity.newsList.size() == 0)) {
					activity.showErrorDialog("此品种暂无信息地雷！");
				} else {
					activity.showDialog(0);
				}
				activity.bottomPopup.dismiss();
				return;
			}
			// 进入个股资料
			if (position == 10) {
				activity.bottomPopup.dismiss();
				// The code is appended as "&code=", for example "&code=600000", followed by
				// whatever appendUserParams returns for the "&" separator.
				String stockResearchUrl = AppConfig.stockResearchUrl + "&code="
						+ activity.stockCode + AppConfig.appendUserParams("&");
				AppView appview = new AppView();
				Bundle bundle = new Bundle();
				bundle.putString("title", "个股资料");
				bundle.putString("url", stockResearchUrl);
				appview.putExtras(bundle);
				appview.setTargetClass(activity, 7);
				activity.startActivity(appview);
				activity.finish();
				return;
			}
		}
		// This is reached by market-6 row 3 and, for markets other than 3 to 7, by rows 0 to 4 and
		// any row that no branch handles.
		activity.bottomPopup.dismiss();
	}
}
