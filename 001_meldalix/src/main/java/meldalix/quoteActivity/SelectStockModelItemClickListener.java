/*
 * Handles taps on the stock-selection action popup for activity.selectedStock, and does nothing
 * while no stock is selected. Rows open stock views, start buying or selling, open a research
 * page, start a two-stock comparison or call addToOptional. The popup is dismissed after the
 * switch, except on the trade path, which dismisses first and returns.
 */
package meldalix.quoteActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.AppConfig;
import app.AppView;
import app.GtActivity;
import app.quote.FileHeader;

import meldalix.tradeActivity.TradeBuySellActivity;
import meldalix.tradeActivity.TradeHomeActivity;
import meldalix.tradeActivity.TradeLoginActivity;

import app.viewActivity.R;
import app.viewActivity.StockLookUpActivity;

final class SelectStockModelItemClickListener implements
		AdapterView.OnItemClickListener {
	private SelectStockModelActivity activity;

	SelectStockModelItemClickListener(SelectStockModelActivity activityParam) {
		this.activity = activityParam;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.selectedStock == null) {
			return;
		}
		
		// In rows 0 to 2, the second openStockView argument equals the row index.
		switch (position) {
		case 0:
			SelectStockModelActivity.openStockView(activity, 0, 0);
			break;
		case 1:
			SelectStockModelActivity.openStockView(activity, 2, 1);
			break;
		case 2:
			SelectStockModelActivity.openStockView(activity, 3, 2);
			break;
		case 3:
		case 7:
			activity.menuPopup.dismiss();
			// Here getName supplies the stock code and getLevel the type; the comparison case
			// below reads getCode as the display name.
			String stkCode = activity.selectedStock.getName();
			byte stkType = activity.selectedStock.getLevel();

			// Types 1 and 9 stop here with the not-for-sale message, after the popup is already
			// dismissed.
			if (stkType == 1 || stkType == 9) {
				activity.showErrorDialog(GtActivity.getResString(R.string.DetailPage_NotSale));
				return;
			}
			
			boolean is_ka = AppConfig.tradeLoggedIn;
			if (is_ka) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// Row 3 maps to 0 and row 7 to 1 in both the buy-sell branch and the login branch.
				if (position == 3) {
					bundle.putInt("buysellIndex", 0);
				} else {
					bundle.putInt("buysellIndex", 1);
				}
				bundle.putString("stockCode", stkCode);
				bundle.putInt("userType", TradeHomeActivity.userType);
				bundle.putString("userName", TradeHomeActivity.userName);
				bundle.putString("password", TradeHomeActivity.password);
				intent.putExtras(bundle);
				intent.setClass(activity, TradeBuySellActivity.class);
				activity.startActivity(intent);

			} else {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("stockCode", stkCode);
				if (position == 3) {
					bundle.putInt("tradeType", 0);
				} else {
					bundle.putInt("tradeType", 1);
				}
				intent.putExtras(bundle);
				intent.setClass(activity, TradeLoginActivity.class);
				activity.startActivity(intent);
			}
			// This returns rather than breaks, since the popup was already dismissed above.
			return;
		case 4:
			// 进入个股研究
			String stockCode = activity.selectedStock.getName();
			// The code is appended here as "&stockcode=", not "&code=" as on the minute chart,
			// followed by the appendUserParams output for "&".
			String stockResearchUrl = AppConfig.stockResearchUrl + "&stockcode="
					+ stockCode + AppConfig.appendUserParams("&");
			AppView appview = new AppView();
			Bundle bundle = new Bundle();
			bundle.putString("title", GtActivity.getResString(R.string.DetailPage_stockResearch));
			bundle.putString("url", stockResearchUrl);
			appview.putExtras(bundle);
			appview.setTargetClass(activity, 7);
			activity.startActivity(appview);
			break;
		case 5:
			// 调用两品种比较
			String stkName = activity.selectedStock.getCode();
			String stkCode1 = activity.selectedStock.getName();
			byte stkMarketID = activity.selectedStock.getKind();
			byte stkType1 = activity.selectedStock.getLevel();
			// The comparison stock travels through the static AppConfig.userInfo, which is
			// replaced with a fresh FileHeader each time; the intent carries only
			// twoStockCompFlag.
			AppConfig.userInfo = new FileHeader();
			AppConfig.userInfo.description = stkName;
			AppConfig.userInfo.signature = stkCode1;
			AppConfig.userInfo.minorVersion = stkMarketID;
			AppConfig.userInfo.patchVersion = stkType1;
			Intent intent = new Intent();
			bundle = new Bundle();
			bundle.putBoolean("twoStockCompFlag", true);
			intent.putExtras(bundle);
			intent.setClass(activity, StockLookUpActivity.class);
			activity.startActivity(intent);
			break;
		case 6:
			SelectStockModelActivity.addToOptional(activity);
			activity.menuPopup.dismiss();
			break;
		}

		// Every row that breaks reaches this line, including rows no case matches, so rows 0 to 2,
		// 4, 5, 6 and any unmatched row close the popup here.
		activity.menuPopup.dismiss();
	}
}
