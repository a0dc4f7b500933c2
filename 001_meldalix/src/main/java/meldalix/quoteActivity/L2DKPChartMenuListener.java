/*
 * Maps trade-menu positions 0–4 to screen launches. Positions 0, 1, 3 and 4 pass the stock bundle
 * to AppView with target codes 5, 6, 3 and 4, while 2 goes through openView with 9. Each launch
 * then dismisses the trade popup and finishes the activity, so the popup must exist whenever an
 * item is tapped. Other positions do nothing and leave the popup open.
 */
package meldalix.quoteActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.AppView;

/**
 * Handles clicks in the trade menu popup of {@link L2DKPActivity}.
 */
final class L2DKPChartMenuListener implements AdapterView.OnItemClickListener {
  private L2DKPActivity activity;
  L2DKPChartMenuListener(L2DKPActivity parent) {
    this.activity = parent;
  }
  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (position == 0) {
      AppView app = new AppView();
      Bundle bundle = new Bundle();
      bundle.putString("stkName", activity.stockName);
      bundle.putString("stkCode", activity.stockCode);
      bundle.putByte("stkMarketID", activity.marketId);
      bundle.putByte("stkType", activity.stockType);
      app.putExtras(bundle);
      app.setTargetClass(activity, 5);
      activity.startActivity(app);
      // Dismissing the popup before finish() keeps the popup window from outliving the activity
      // that owns it.
      activity.tradeMenuPopup.dismiss();
      activity.finish();
    }
    // Only this check is joined by else to the position 2 branch. Because the positions are
    // exclusive, the mixed if/else-if chain still runs at most one branch.
    if (position == 1) {
      AppView app = new AppView();
      Bundle bundle = new Bundle();
      bundle.putString("stkName", activity.stockName);
      bundle.putString("stkCode", activity.stockCode);
      bundle.putByte("stkMarketID", activity.marketId);
      bundle.putByte("stkType", activity.stockType);
      app.putExtras(bundle);
      app.setTargetClass(activity, 6);
      activity.startActivity(app);
      activity.tradeMenuPopup.dismiss();
      activity.finish();
    } else if (position == 2) {
      // openView takes the activity and command code 9 instead of building the bundle here.
      L2DKPActivity.openView(activity, 9);
      activity.tradeMenuPopup.dismiss();
      activity.finish();
    }
    if (position == 3) {
      AppView app = new AppView();
      Bundle bundle = new Bundle();
      bundle.putString("stkName", activity.stockName);
      bundle.putString("stkCode", activity.stockCode);
      bundle.putByte("stkMarketID", activity.marketId);
      bundle.putByte("stkType", activity.stockType);
      app.putExtras(bundle);
      app.setTargetClass(activity, 3);
      activity.startActivity(app);
      activity.tradeMenuPopup.dismiss();
      activity.finish();
    }
    if (position == 4) {
      AppView app = new AppView();
      Bundle bundle = new Bundle();
      bundle.putString("stkName", activity.stockName);
      bundle.putString("stkCode", activity.stockCode);
      bundle.putByte("stkMarketID", activity.marketId);
      bundle.putByte("stkType", activity.stockType);
      app.putExtras(bundle);
      app.setTargetClass(activity, 4);
      activity.startActivity(app);
      activity.tradeMenuPopup.dismiss();
      activity.finish();
    }
  }
}
