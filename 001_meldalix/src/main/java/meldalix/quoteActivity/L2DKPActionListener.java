/*
 * Dispatches toolbar taps by position: 0 saves the stock through AppConfig and reports the outcome
 * in a toast, 1 and 3 open another screen and finish this one, and 2 and 4 toggle one of the
 * activity's two popups above the toolbar. Every branch reads the stock fields directly from the
 * activity, so those fields must be set before the toolbar can be tapped. Positions outside 0–4 do
 * nothing.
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

/**
 * Handles clicks in the bottom toolbar of {@link L2DKPActivity}.
 */
final class L2DKPActionListener implements AdapterView.OnItemClickListener  {
  private L2DKPActivity activity;
  L2DKPActionListener(L2DKPActivity parent) {
    this.activity = parent;
  }
  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    switch (position) {
    case 0: {
      // add the current stock to the user's own list
      SymbolInfo info = new SymbolInfo();
      info.setKind(activity.marketId);
      info.setName(activity.stockCode);
      info.setCode(activity.stockName);
      String ceptionInfo = activity.stockName + " " + activity.stockCode;
      // The boolean from addOptionalStock chooses which of the two suffixes is appended to the
      // "name code" toast text.
      if (AppConfig.addOptionalStock(info)) {
        ceptionInfo += "\u6dfb\u52a0\u5230\u5165\u81ea\u9009\u80a1\uff01";
      } else {
        ceptionInfo += "\u662f\u81ea\u9009\u80a1\uff0c\u65e0\u9700\u6dfb\u52a0\uff01";
      }
      Toast.makeText(activity.getApplicationContext(), ceptionInfo, Toast.LENGTH_SHORT).show();
    }
    break;
    case 1: {
      AppView app = new AppView();
      Bundle bundle = new Bundle();
      bundle.putString("stkName", activity.stockName);
      bundle.putString("stkCode", activity.stockCode);
      bundle.putByte("stkMarketID", activity.marketId);
      bundle.putByte("stkType", activity.stockType);
      app.putExtras(bundle);
      // The stock's name, code, market id and type travel in the bundle, and setTargetClass gets
      // code 0 with this activity as the source. finish() then drops this screen from the back
      // stack.
      app.setTargetClass(activity, 0);
      activity.startActivity(app);
      activity.finish();
    }
    break;
    case 2: {
      // A null popup makes the tap a no-op; otherwise the tap dismisses a shown popup or shows a
      // hidden one.
      if (activity.tradeMenuPopup != null) {
        if (activity.tradeMenuPopup.isShowing()) {
          activity.tradeMenuPopup.dismiss();
        } else {
          // Offsetting by the toolbar's height keeps the popup, anchored to the chart's bottom,
          // from covering the toolbar.
          int yOffset = activity.toolbarGrid.getHeight();
          activity.tradeMenuPopup.showAtLocation((View) 
            activity.findViewById(R.id.myL2dkpChart),
            Gravity.BOTTOM, 0, yOffset);
        }
      }
    }
    break;
    case 3: {
      // The research URL is the configured base plus "&stockcode=", the stock code and the user
      // parameters that AppConfig appends after "&".
      String url = AppConfig.stockResearchUrl + "&stockcode="
          + activity.stockCode + AppConfig.appendUserParams("&");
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
      if (activity.stockMenuPopup != null) {
        if (activity.stockMenuPopup.isShowing()) {
          activity.stockMenuPopup.dismiss();
        } else {
          int yOffset = activity.toolbarGrid.getHeight();
          activity.stockMenuPopup.showAtLocation((View) 
              activity.findViewById(R.id.myL2dkpChart),
              Gravity.BOTTOM, 0, yOffset);
        }
      }
    }
    break;
    }
  }
}
