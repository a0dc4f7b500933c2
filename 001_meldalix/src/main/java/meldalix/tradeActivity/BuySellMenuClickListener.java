/*
 * Handles taps on the buy/sell screen's toolbar. Positions 0 to 3 return to HomeViewActivity and
 * close this screen, and position 4 shows or hides the activity's popup menu.
 */
package meldalix.tradeActivity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

final class BuySellMenuClickListener implements AdapterView.OnItemClickListener {
    private TradeBuySellActivity activity;

    BuySellMenuClickListener(TradeBuySellActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (position == 0) {
            Intent intent = new Intent();
            intent.setClass(activity, HomeViewActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }

        else if (position == 1) {
            Intent intent = new Intent();
            intent.setClass(activity, HomeViewActivity.class);
            activity.startActivity(intent);

            // Positions 1, 2 and 3 also send onMessage(1, 2), (1, 0) and (1, 1) to
            // HomeViewActivity.instance9 after the launch is requested and before finish; position
            // 0 sends nothing.
            HomeViewActivity.instance9.onMessage(1, 2);
            activity.finish();
        }

        else if (position == 2) {
            Intent intent = new Intent();
            intent.setClass(activity, HomeViewActivity.class);
            activity.startActivity(intent);

            HomeViewActivity.instance9.onMessage(1, 0);

            activity.finish();
        }

        else if (position == 3) {
            Intent intent = new Intent();
            intent.setClass(activity, HomeViewActivity.class);
            activity.startActivity(intent);
            HomeViewActivity.instance9.onMessage(1, 1);

            activity.finish();
        }
        else if (position == 4) {
            // menu
            if (activity.menuPopup != null) {

                if (activity.menuPopup.isShowing()) {
                    activity.menuPopup.dismiss();
                }
                else {
                    // With Gravity.BOTTOM the y offset counts up from the bottom edge. An offset
                    // equal to the toolbar height, say 60 px, puts the popup's lower edge 60 px
                    // up, so it sits just above the toolbar instead of covering it.
                    int popupHeight = activity.toolbarGrid.getHeight();
                    int pos = popupHeight;
                    activity.menuPopup.showAtLocation((View) activity.findViewById(R.id.scrollView), Gravity.BOTTOM, 0, pos);
                }
            }
        }
    }

}
