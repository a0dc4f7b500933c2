/*
 * Handles taps on SystemSetActivity's navigation popup. Each of the first four rows reopens
 * HomeViewActivity, passes a row-specific value to instance9.onMessage, closes the popup and
 * finishes the settings screen.
 */
package app.viewActivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 行导航器点击监听
 */
final class HomeNavItemClickListener implements
	AdapterView.OnItemClickListener {
    private SystemSetActivity activity;
    
	HomeNavItemClickListener(SystemSetActivity systemSetActivity) {
		activity = systemSetActivity;
	}

	/**
	 * Rows 0 to 3 open the home screen and send message 1 with 4, 5, 6 and 3 respectively. Other
	 * rows do nothing. HomeViewActivity.instance9 must already be non-null here, or this throws.
	 */
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The four checks are separate ifs but test different positions, so at most one block runs
        // per tap. The blocks differ only in the second onMessage argument.
        if (position == 0) {
            Intent intent = new Intent();
            intent.setClass(activity, HomeViewActivity.class);
            activity.startActivity(intent);
            // onMessage reaches the existing home instance directly; startActivity only queues the
            // launch, so this call runs before the home screen is shown again.
            HomeViewActivity.instance9.onMessage(1, 4);
            activity.menuPopup.dismiss();
            // Finishing removes the settings screen from the back stack, so going back from home
            // does not return here.
            activity.finish();
        }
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
