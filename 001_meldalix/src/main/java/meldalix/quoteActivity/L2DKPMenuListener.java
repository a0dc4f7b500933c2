/*
 * Routes stock-menu taps. Most positions hand a command code to the activity's static openView and
 * then finish. Positions 4 and 9 start a buy or sell flow, 7 stores the stock in
 * AppConfig.userInfo before opening the stock look-up for comparison, and 8 opens the stock's
 * information page in a web view. The buy/sell path picks TradeBuySellActivity or
 * TradeLoginActivity depending on AppConfig.tradeLoggedIn, and unlike the other launches it keeps
 * this activity alive.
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

/**
 * Handles clicks in the stock menu popup of {@link L2DKPActivity}.
 */
final class L2DKPMenuListener implements AdapterView.OnItemClickListener {
  private L2DKPActivity activity;
  L2DKPMenuListener(L2DKPActivity parent) {
    this.activity = parent;
  }
  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Positions 0–3, 5 and 6 pass a command code to openView, close the popup and
    // finish this screen. Unknown positions only close the popup.
    switch (position) {
    case 0:
      L2DKPActivity.openView(activity, 5);
      activity.stockMenuPopup.dismiss();
      activity.finish();
      break;
    case 1:
      L2DKPActivity.openView(activity, 2);
      activity.stockMenuPopup.dismiss();
      activity.finish();
      break;
    case 2:
      L2DKPActivity.openView(activity, 9);
      activity.stockMenuPopup.dismiss();
      activity.finish();
      break;
    case 3:
      L2DKPActivity.openView(activity, 4);
      activity.stockMenuPopup.dismiss();
      activity.finish();
      break;
    case 4:
    case 9:
      // The popup is closed first so it is gone on every branch. This screen is not finished, so
      // returning from trading lands back here.
      activity.stockMenuPopup.dismiss();
      // Stock types 1 and 9 are refused with an error dialog, and no trade screen opens.
      if (activity.stockType == 1 || activity.stockType == 9) {
        activity.showErrorDialog("\u6b64\u54c1\u79cd\u4e0d\u80fd\u4e70\u5356");
      } else {
        if (AppConfig.tradeLoggedIn) {
          // already logged in: go straight to the buy/sell page
          Intent intent = new Intent();
          Bundle bundle = new Bundle();
          // Position 4 maps to index 0 and position 9 to index 1; the same mapping feeds tradeType
          // in the login branch.
          bundle.putInt("buysellIndex", position == 4 ? 0 : 1);
          bundle.putString("stockCode", activity.stockCode);
          // User type, name and password are read from TradeHomeActivity's static fields, so they
          // hold whatever that class last stored.
          bundle.putInt("userType", TradeHomeActivity.userType);
          bundle.putString("userName", TradeHomeActivity.userName);
          bundle.putString("password", TradeHomeActivity.password);
          intent.putExtras(bundle);
          intent.setClass(activity, TradeBuySellActivity.class);
          activity.startActivity(intent);
        } else {
          // not logged in: show the trade login first
          Intent intent = new Intent();
          Bundle bundle = new Bundle();
          bundle.putString("stockCode", activity.stockCode);        
          bundle.putInt("tradeType", position == 4 ? 0 : 1);
          intent.putExtras(bundle);
          intent.setClass(activity, TradeLoginActivity.class);
          activity.startActivity(intent);
        }
      }
      break;
    case 5:
      L2DKPActivity.openView(activity, 8);
      activity.stockMenuPopup.dismiss();
      activity.finish();
      break;
    case 6:
      L2DKPActivity.openView(activity, 3);
      activity.stockMenuPopup.dismiss();
      activity.finish();
      break;
    case 7: {
        // remember the current stock for the two-stock comparison
        AppConfig.userInfo = new FileHeader();
        // A fresh FileHeader replaces any earlier userInfo. Its description, signature, minor and
        // patch fields carry the stock's name, code, market id and type.
        AppConfig.userInfo.description = activity.stockName;
        AppConfig.userInfo.signature = activity.stockCode;
        AppConfig.userInfo.minorVersion = activity.marketId;
        AppConfig.userInfo.patchVersion = activity.stockType;
        Bundle bundle = new Bundle(); 
        bundle.putBoolean("twoStockCompFlag", true);
        Intent intent = new Intent(); 
        intent.putExtras(bundle);
        intent.setClass(activity, StockLookUpActivity.class);
        activity.startActivity(intent);
        activity.stockMenuPopup.dismiss();
        activity.finish();
      }
      break;
    case 8: {
        activity.stockMenuPopup.dismiss();

        // The info URL is gaoInfoUrl, then "&code=" and the stock code, then AppConfig's user
        // parameters joined with "&".
        String url = AppConfig.gaoInfoUrl + "&code=" + activity.stockCode
            + AppConfig.appendUserParams("&");
        AppView webView = new AppView();
        Bundle webBundle = new Bundle();
        webBundle.putString("title", "\u4e2a\u80a1\u8d44\u6599");
        webBundle.putString("url", url);
        webView.putExtras(webBundle);
        webView.setTargetClass(activity, 7);
        activity.startActivity(webView);
        activity.finish();
      }
      break;
    default:
      activity.stockMenuPopup.dismiss();
      break;
    }
  }
}
