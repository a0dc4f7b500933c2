/*
 * Handles taps on the quick menu of the L2 order-queue screen. Each handled row starts the next
 * screen, dismisses quickMenuPopup and then finishes the order-queue activity, so going back does
 * not return to it.
 */
package meldalix.quoteActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.AppView;

final class L2TradeOrderQueueItemClickListener implements AdapterView.OnItemClickListener {
    private L2tradeorderqueueActivity activity;

    L2TradeOrderQueueItemClickListener(L2tradeorderqueueActivity l2tradeorderqueueactivity) {
        super();
        activity = l2tradeorderqueueactivity;
    }

    /**
     * Rows 0, 1, 3 and 4 open an AppView page with the stock's name, code, market id and type. Row
     * 2 uses openView(9). Any other row does nothing and leaves the popup shown.
     */
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Page numbers by row: 0 opens 5, 1 opens 6, 3 opens 3 and 4 opens 4, the same mapping
        // KLineMenuClickListener uses.
        if (position == 0) {
            AppView appview = new AppView();
            Bundle bundle = new Bundle();
            bundle.putString("stkName", activity.stockName);
            bundle.putString("stkCode", activity.stockCode);
            // The market id comes from stockMarketId and, like stkType, is stored as a byte under
            // the same keys the K-line menu uses.
            bundle.putByte("stkMarketID", activity.stockMarketId);
            bundle.putByte("stkType", activity.stockType);
            appview.putExtras(bundle);
            appview.setTargetClass(activity, 5);
            activity.startActivity(appview);
            activity.quickMenuPopup.dismiss();
            // finish() runs after startActivity, so the new page is launched before this screen
            // closes.
            activity.finish();
        }
        if (position == 1) {
            AppView appview1 = new AppView();
            Bundle bundle1 = new Bundle();
            bundle1.putString("stkName", activity.stockName);
            bundle1.putString("stkCode", activity.stockCode);
            bundle1.putByte("stkMarketID", activity.stockMarketId);
            bundle1.putByte("stkType", activity.stockType);
            appview1.putExtras(bundle1);
            appview1.setTargetClass(activity, 6);
            activity.startActivity(appview1);
            activity.quickMenuPopup.dismiss();
            activity.finish();
        } else if (position == 2) {
            // Row 2 goes through the activity's own openView rather than a static helper, then
            // closes the popup and the screen like the other rows.
            activity.openView(9);
            activity.quickMenuPopup.dismiss();
            activity.finish();
        }
        if (position == 3) {
            AppView appview2 = new AppView();
            Bundle bundle2 = new Bundle();
            bundle2.putString("stkName", activity.stockName);
            bundle2.putString("stkCode", activity.stockCode);
            bundle2.putByte("stkMarketID", activity.stockMarketId);
            bundle2.putByte("stkType", activity.stockType);
            appview2.putExtras(bundle2);
            appview2.setTargetClass(activity, 3);
            activity.startActivity(appview2);
            activity.quickMenuPopup.dismiss();
            activity.finish();
        }
        if (position == 4) {
            AppView appview3 = new AppView();
            Bundle bundle3 = new Bundle();
            bundle3.putString("stkName", activity.stockName);
            bundle3.putString("stkCode", activity.stockCode);
            bundle3.putByte("stkMarketID", activity.stockMarketId);
            bundle3.putByte("stkType", activity.stockType);
            appview3.putExtras(bundle3);
            appview3.setTargetClass(activity, 4);
            activity.startActivity(appview3);
            activity.quickMenuPopup.dismiss();
            activity.finish();
        }
    }
}
