/*
 * Routes taps on the fund screen's bottom menu. Positions 0 to 3 open the home activity and finish
 * this one, and position 4 opens or closes the popup window above the tools bar. For positions 1
 * to 3, the home screen is started first and is then told which section to open through the static
 * HomeViewActivity instance; position 0 sends no such message. Positions above 4 do nothing.
 */
package meldalix.tradeActivity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

final class FundMenuItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    private TradeFundManageActivity activity;

    FundMenuItemClickListener(TradeFundManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            // Position 0 opens the home screen with no section message, then finishes so the fund
            // screen does not stay on the back stack.
            case 0:
                Intent Intent2 = new Intent();
                Intent2.setClass(activity, HomeViewActivity.class);
                activity.startActivity(Intent2);
                activity.finish();
                break;
            case 1:
                Intent Intent1 = new Intent();
                Intent1.setClass(activity, HomeViewActivity.class);
                activity.startActivity(Intent1);
                // Positions 1, 2 and 3 also send onMessage(1, n) with n = 2, 0 and 1.
                // HomeViewActivity.instance9 must already be non-null here.
                HomeViewActivity.instance9.onMessage(1, Integer.valueOf(2));
                activity.finish();
                break;
            case 2:
                Intent Intent3 = new Intent();
                Intent3.setClass(activity, HomeViewActivity.class);
                activity.startActivity(Intent3);
                HomeViewActivity.instance9.onMessage(1, Integer.valueOf(0));
                activity.finish();
                break;
            case 3:
                Intent Intent4 = new Intent();
                Intent4.setClass(activity, HomeViewActivity.class);
                activity.startActivity(Intent4);
                HomeViewActivity.instance9.onMessage(1, Integer.valueOf(1));
                activity.finish();
                break;
            case 4:
                // A null popup is ignored; otherwise the same item closes the popup when it is
                // showing and opens it when it is not.
                if (activity.popupWindow != null) {
                    if (activity.popupWindow.isShowing()) {
                        activity.popupWindow.dismiss();
                    } else {
                        // With Gravity.BOTTOM the y offset is measured up from the window's bottom
                        // edge, so the popup sits just above the tools bar; a 96-pixel bar gives
                        // an offset of 96. The anchor view only supplies the window token.
                        int toolHeight = activity.toolsBar.getHeight();
                        activity.popupWindow.showAtLocation((View) activity.findViewById(R.id.mytoolsbar), Gravity.BOTTOM, 0, toolHeight);
                    }
                }
                break;
        }
    }

}
