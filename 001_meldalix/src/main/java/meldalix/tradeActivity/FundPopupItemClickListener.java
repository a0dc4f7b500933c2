/*
 * Handles taps in the fund screen's popup menu. Each recognised item opens the home activity,
 * passes a section code to it through the static HomeViewActivity instance, closes the popup and
 * finishes this activity. The four branches differ only in the code they send, and at most one of
 * them can match a given position.
 */
package meldalix.tradeActivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;

final class FundPopupItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    private TradeFundManageActivity activity;

    FundPopupItemClickListener(TradeFundManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0, 1, 2 and 3 send onMessage codes 4, 5, 6 and 3. Each dismisses the popup
        // before finishing, and other positions are ignored. HomeViewActivity.instance9 must be
        // non-null.
        if (position == 0) {
            // The intent carries no extras; the section is chosen only by the onMessage call that
            // follows the start.
            Intent Intent1 = new Intent();
            Intent1.setClass(activity, HomeViewActivity.class);
            activity.startActivity(Intent1);
            HomeViewActivity.instance9.onMessage(1, Integer.valueOf(4));
            // popupWindow is used without a null check, so it must be non-null whenever this
            // listener fires.
            activity.popupWindow.dismiss();
            // Finishing after the start removes the fund screen from the back stack.
            activity.finish();
        }
        if (position == 1) {
            Intent Intent1 = new Intent();
            Intent1.setClass(activity, HomeViewActivity.class);
            activity.startActivity(Intent1);
            HomeViewActivity.instance9.onMessage(1, Integer.valueOf(5));
            activity.popupWindow.dismiss();
            activity.finish();
        }
        if (position == 2) {
            Intent Intent1 = new Intent();
            Intent1.setClass(activity, HomeViewActivity.class);
            activity.startActivity(Intent1);
            HomeViewActivity.instance9.onMessage(1, Integer.valueOf(6));
            activity.popupWindow.dismiss();
            activity.finish();
        }
        if (position == 3) {
            Intent Intent1 = new Intent();
            Intent1.setClass(activity, HomeViewActivity.class);
            activity.startActivity(Intent1);
            HomeViewActivity.instance9.onMessage(1, Integer.valueOf(3));
            activity.popupWindow.dismiss();
            activity.finish();
        }
    }

}
