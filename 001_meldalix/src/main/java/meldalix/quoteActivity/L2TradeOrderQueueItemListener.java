/*
 * Dispatches toolbar taps on the order-queue screen. Position 0 adds the stock to the user's list
 * with a toast, 1 and 3 leave for another screen, and 2 and 4 toggle the quick and stock menu
 * popups above the toolbar. Navigation goes through the activity's instance openView rather than a
 * static one. Positions beyond 4 are ignored.
 */
package meldalix.quoteActivity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.AppView;
import app.baseclass.SymbolInfo;

import app.viewActivity.R;

/**
 * Handles clicks in the bottom toolbar of {@link L2tradeorderqueueActivity}.
 */
final class L2TradeOrderQueueItemListener implements AdapterView.OnItemClickListener  {
  private L2tradeorderqueueActivity activity;
  L2TradeOrderQueueItemListener(L2tradeorderqueueActivity parent) {
    this.activity = parent;
  }
  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    switch (position) {
    case 0: {
      // add the current stock to the user's own list
      SymbolInfo info = new SymbolInfo();
      // The market id comes from stockMarketId here, and the toast suffix depends on whether
      // addOptionalStock returns true.
      info.setKind(activity.stockMarketId);
      info.setName(activity.stockCode);
      info.setCode(activity.stockName);
      String ceptionInfo = activity.stockName + " " + activity.stockCode;
      if (app.AppConfig.addOptionalStock(info)) {
        ceptionInfo += "\u6dfb\u52a0\u5230\u5165\u81ea\u9009\u80a1\uff01";
      } else {
        ceptionInfo += "\u662f\u81ea\u9009\u80a1\uff0c\u65e0\u9700\u6dfb\u52a0\uff01";
      }
      Toast.makeText(activity.getApplicationContext(), ceptionInfo, Toast.LENGTH_SHORT).show();
    }
    break;
    case 1: {
      // openView with code 0 builds the launch, and finish() then removes this screen.
      activity.openView(0);
      activity.finish();
    }
    break;
    case 2: {
      if (activity.quickMenuPopup != null) {
        if (activity.quickMenuPopup.isShowing()) {
          activity.quickMenuPopup.dismiss();
        } else {
          // The toolbar's height becomes the y offset, so the popup, anchored at the bottom of the
          // order-queue view, sits above the toolbar.
          int yOffset = activity.toolbarGrid.getHeight();
          activity.quickMenuPopup.showAtLocation((View) 
            activity.findViewById(R.id.myL2tradeorderqueue),
            Gravity.BOTTOM, 0, yOffset);
        }
      }
    }
    break;
    case 3: {
      // The research URL adds "&stockcode=", the code and AppConfig's user parameters to the base
      // URL, and is handed to AppView with code 7.
      String url = app.AppConfig.stockResearchUrl + "&stockcode="
          + activity.stockCode + app.AppConfig.appendUserParams("&");
      AppView webView = new AppView();
      Bundle webBundle = new Bundle();
      webBundle.putString("title", "\u4e2a\u80a1\u7814\u7a76");
      webBundle.putString("url", url);
      webView.putExtras(webBundle);
      webView.setTargetClass(activity, 7);
      activity.startActivity(webView);
      activity.finish();
    }
    break;
    case 4: {
      if (activity.menuPopup != null) {
        if (activity.menuPopup.isShowing()) {
          activity.menuPopup.dismiss();
        } else {
          int yOffset = activity.toolbarGrid.getHeight();
          activity.menuPopup.showAtLocation((View) 
            activity.findViewById(R.id.myL2tradeorderqueue),
            Gravity.BOTTOM, 0, yOffset);
        }
      }
    }
    break;
    }
  }
}
