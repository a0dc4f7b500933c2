/*
 * Handles taps on the four-item popup menu built in GTinformationActivity.onCreate. Position 0
 * reloads the page; positions 1 to 3 each start HomeViewActivity, call onMessage(1, n) on it with
 * n being 5, 6 or 7, dismiss the popup and finish this activity.
 */
package meldalix.infoActivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;

final class MenuItemClickListener
        implements AdapterView.OnItemClickListener {

    private GTinformationActivity activity;

    MenuItemClickListener(GTinformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView av, View v, int which, long id) {
        // Positions outside 0 to 3 match no branch and do nothing.
        if (which == 0) {
            activity.webView.reload();
            activity.menuPopup.dismiss();
        }
        if (which == 1) {
            Intent intent = new Intent();
            intent.setClass(activity, HomeViewActivity.class);
            activity.startActivity(intent);
            // HomeViewActivity.instance9 has to be non-null already, because startActivity returns
            // before the new activity is created.
            HomeViewActivity.instance9.onMessage(1, 5);
            activity.menuPopup.dismiss();
            activity.finish();
        }
        if (which == 2) {
            Intent intent = new Intent();
            intent.setClass(activity, HomeViewActivity.class);
            activity.startActivity(intent);
            HomeViewActivity.instance9.onMessage(1, 6);
            activity.menuPopup.dismiss();
            activity.finish();
        }
        if (which == 3) {
            Intent intent = new Intent();
            intent.setClass(activity, HomeViewActivity.class);
            activity.startActivity(intent);
            HomeViewActivity.instance9.onMessage(1, 7);
            activity.menuPopup.dismiss();
            activity.finish();
        }
    }
}
