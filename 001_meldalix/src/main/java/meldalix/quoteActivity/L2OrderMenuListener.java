/*
 * Handles choices in the stock popup menu of the L2 cancel-order screen. Most positions call
 * L2CancleOrderActivity.openView with a view number, dismiss stockMenuPopup and finish the
 * activity. Position 8 opens the stock information page in an AppView, and position 7 hands the
 * stock to StockLookUpActivity for a two-stock comparison. Positions 4 and 9 start a buy or sell
 * flow. Every branch dismisses stockMenuPopup, so it must be non-null whenever this listener
 * fires.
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

import app.viewActivity.StockLookUpActivity;

final class L2OrderMenuListener implements AdapterView.OnItemClickListener {
	private L2CancleOrderActivity thisActivity = null;

	L2OrderMenuListener(L2CancleOrderActivity activity) {
		this.thisActivity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int index,
			long id) {
		// The case labels are out of order: position 4 is handled together with 9 near the end.
		switch (index) {
		case 0:
			L2CancleOrderActivity.openView(thisActivity, 5);
			thisActivity.stockMenuPopup.dismiss();
			thisActivity.finish();
			break;
		case 1:
			L2CancleOrderActivity.openView(thisActivity, 2);
			thisActivity.stockMenuPopup.dismiss();
			thisActivity.finish();
			break;
		case 2:
			L2CancleOrderActivity.openView(thisActivity, 9);
			thisActivity.stockMenuPopup.dismiss();
			thisActivity.finish();
			break;
		case 3:
			L2CancleOrderActivity.openView(thisActivity, 4);
			thisActivity.stockMenuPopup.dismiss();
			thisActivity.finish();
			break;
		case 5:
			L2CancleOrderActivity.openView(thisActivity, 8);
			thisActivity.stockMenuPopup.dismiss();
			thisActivity.finish();
			break;
		case 6:
			L2CancleOrderActivity.openView(thisActivity, 3);
			thisActivity.stockMenuPopup.dismiss();
			thisActivity.finish();
			break;
		case 8: {
			thisActivity.stockMenuPopup.dismiss();
			String infoUrl = AppConfig.gaoInfoUrl +
			"&code=" + thisActivity.stockCode
			+ AppConfig.appendUserParams("&");

			AppView intent = new AppView();
			Bundle bundle = new Bundle();
			bundle.putString("title", "个股资料");
			bundle.putString("url", infoUrl);
			intent.putExtras(bundle);
			intent.setTargetClass( thisActivity, 7);
			thisActivity.startActivity(intent);
			// 销毁现在的窗口
			thisActivity.finish();
		}
			break;
		case 7:
			// The first stock goes to the comparison screen through a new FileHeader in
			// AppConfig.userInfo rather than through the intent. Its description, signature,
			// minorVersion and patchVersion fields carry the name, code, market id and type.
			AppConfig.userInfo = new FileHeader();
			AppConfig.userInfo.description = thisActivity.stockName;
			AppConfig.userInfo.signature = thisActivity.stockCode;
			AppConfig.userInfo.minorVersion = thisActivity.marketId;
			AppConfig.userInfo.patchVersion = thisActivity.stockType;
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putBoolean("twoStockCompFlag", true);
			intent.putExtras(bundle);
			intent.setClass(thisActivity, StockLookUpActivity.class);
			thisActivity.startActivity(intent);
			thisActivity.stockMenuPopup.dismiss();
			thisActivity.finish();
			break;
		case 4:
		case 9:
			thisActivity.stockMenuPopup.dismiss();

			// Stock types 1 and 9 get the dialog, and no trade screen opens for them.
			if (thisActivity.stockType == 1 || thisActivity.stockType == 9) {
				thisActivity.showErrorDialog("此品种不能买卖");
			} else {
				// When trade login is done, TradeBuySellActivity opens with the login details
				// stored in TradeHomeActivity; otherwise TradeLoginActivity gets the code and the
				// trade type. Neither branch finishes the current activity.
				if (AppConfig.tradeLoggedIn) {
					// intent and bundle reuse the variables declared under case 7, which stay in
					// scope for the whole switch block.
					intent = new Intent();
					bundle = new Bundle();
					// Position 4 maps to 0 and position 9 maps to 1, the same mapping used for
					// tradeType in the login branch.
					bundle.putInt("buysellIndex", index == 4 ? 0 : 1);
					bundle.putString("stockCode", thisActivity.stockCode);
					bundle.putInt("userType", TradeHomeActivity.userType);
					bundle.putString("userName", TradeHomeActivity.userName);
					bundle.putString("password", TradeHomeActivity.password);
					intent.putExtras(bundle);
					intent.setClass(thisActivity, TradeBuySellActivity.class);
					thisActivity.startActivity(intent);
				} else {
					intent = new Intent();
					bundle = new Bundle();
					bundle.putString("stockCode", thisActivity.stockCode);
					bundle.putInt("tradeType", index == 4 ? 0 : 1);
					intent.putExtras(bundle);
					intent.setClass(thisActivity, TradeLoginActivity.class);
					thisActivity.startActivity(intent);

				}
			}
			break;
		default:
			// Positions without their own case, including any beyond 9, only close the popup.
			thisActivity.stockMenuPopup.dismiss();
			break;
		}
	}
}
