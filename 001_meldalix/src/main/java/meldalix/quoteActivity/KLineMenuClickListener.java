/*
 * Handles taps on the K-line screen's menuPopupB list. Most rows hand the current stock's identity
 * to an AppView page chosen by number, and one row opens a K-line sub-view instead. Each handled
 * row dismisses menuPopupB after starting the next screen, and this activity stays open.
 */
package meldalix.quoteActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.AppView;

final class KLineMenuClickListener implements AdapterView.OnItemClickListener {
    private KLineActivity activity;

    KLineMenuClickListener(KLineActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Rows 0, 1, 3 and 4 open an AppView page carrying the stock's name, code, market id and type;
     * only the page number differs. Row 2 uses openView(activity, 9). Other rows leave the popup
     * shown.
     */
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Page numbers by row: 0 opens page 5, 1 opens 6, 3 opens 3 and 4 opens 4.
        if (position == 0) {
            AppView appview = new AppView();
            Bundle bundle = new Bundle();
            // The extras use the keys stkName, stkCode, stkMarketID and stkType, the last two as
            // bytes, so a receiver must read them with the same keys and types.
            bundle.putString("stkName", activity.stockName);
            bundle.putString("stkCode", activity.stockCode);
            bundle.putByte("stkMarketID", activity.marketId);
            bundle.putByte("stkType", activity.stockType);
            appview.putExtras(bundle);
            appview.setTargetClass(activity, 5);
            activity.startActivity(appview);
            activity.menuPopupB.dismiss();
        }
        // This check is separate from the row 0 block, but positions are exclusive, so at most one
        // block runs per tap.
        if (position == 1) {
            AppView appview1 = new AppView();
            Bundle bundle1 = new Bundle();
            bundle1.putString("stkName", activity.stockName);
            bundle1.putString("stkCode", activity.stockCode);
            bundle1.putByte("stkMarketID", activity.marketId);
            bundle1.putByte("stkType", activity.stockType);
            appview1.putExtras(bundle1);
            appview1.setTargetClass(activity, 6);
            activity.startActivity(appview1);
            activity.menuPopupB.dismiss();
        } else if (position == 2) {
            // Row 2 uses the same code 9 as the third row of menuPopupA for markets other than 6,
            // 7, 3, 4 and 5 in KLineItemClickListener.
            KLineActivity.openView(activity, 9);
            activity.menuPopupB.dismiss();
        }
        if (position == 3) {
            AppView appview2 = new AppView();
            Bundle bundle2 = new Bundle();
            bundle2.putString("stkName", activity.stockName);
            bundle2.putString("stkCode", activity.stockCode);
            bundle2.putByte("stkMarketID", activity.marketId);
            bundle2.putByte("stkType", activity.stockType);
            appview2.putExtras(bundle2);
            appview2.setTargetClass(activity, 3);
            activity.startActivity(appview2);
            activity.menuPopupB.dismiss();
        }
        if (position == 4) {
            AppView appview3 = new AppView();
            Bundle bundle3 = new Bundle();
            bundle3.putString("stkName", activity.stockName);
            bundle3.putString("stkCode", activity.stockCode);
            bundle3.putByte("stkMarketID", activity.marketId);
            bundle3.putByte("stkType", activity.stockType);
            appview3.putExtras(bundle3);
            appview3.setTargetClass(activity, 4);
            activity.startActivity(appview3);
            activity.menuPopupB.dismiss();
        }
    }
}
