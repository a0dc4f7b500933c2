/*
 * Handles taps on the buy/sell popup menu. Each of positions 0 to 3 opens HomeViewActivity, sends
 * HomeViewActivity.instance9 onMessage(1, n), with n being 4, 5, 6 or 3 in that order, closes the
 * popup and finishes this activity; other positions do nothing.
 */
package meldalix.tradeActivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    private TradeBuySellActivity activity;

    MenuItemClickListener(TradeBuySellActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            Intent intent = new Intent();
            intent.setClass(activity, HomeViewActivity.class);
            activity.startActivity(intent);
            HomeViewActivity.instance9.onMessage(1, 4);
            // The popup is dismissed before finish so its window is not left attached to an
            // activity that is going away.
            activity.menuPopup.dismiss();
            activity.finish();
        }
        // These are separate ifs rather than else-ifs, but position holds one value, so at most
        // one branch runs.
        if (position == 1) {
            Intent intent = new Intent();
            intent.setClass(activity, HomeViewActivity.class);
            activity.startActivity(intent);
            HomeViewActivity.instance9.onMessage(1, 5);
            activity.menuPopup.dismiss();
            activity.finish();
        }
        if (position == 2) {
            Intent intent = new Intent();
            intent.setClass(activity, HomeViewActivity.class);
            activity.startActivity(intent);
            HomeViewActivity.instance9.onMessage(1, 6);
            activity.menuPopup.dismiss();
            activity.finish();
        }
        if (position == 3) {
            Intent intent = new Intent();
            intent.setClass(activity, HomeViewActivity.class);
            activity.startActivity(intent);
            HomeViewActivity.instance9.onMessage(1, 3);
            activity.menuPopup.dismiss();
            activity.finish();
        }
    }
}
