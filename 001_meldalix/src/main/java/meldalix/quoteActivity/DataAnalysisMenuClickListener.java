/*
 * Handles taps on the data-analysis toolbar grid. Row 0 returns to HomeViewActivity and finishes
 * this screen. Rows 1 to 3 do the same after sending onMessage(1, n) with n of 2, 0 and 1. Row 4
 * toggles menuPopup and keeps the screen open.
 */
package meldalix.quoteActivity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

final class DataAnalysisMenuClickListener implements
		AdapterView.OnItemClickListener {
	private DataAnalysisActivity activity;

	DataAnalysisMenuClickListener(DataAnalysisActivity activityParam) {
		this.activity = activityParam;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position == 0) {
			Intent intent = new Intent();
			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else if (position == 1) {
			Intent intent = new Intent();
			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);

			HomeViewActivity.instance9.onMessage(1, 2);
			activity.finish();
		} else if (position == 2) {
			Intent intent = new Intent();
			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);

			HomeViewActivity.instance9.onMessage(1, 0);
			activity.finish();
		} else if (position == 3) {
			Intent intent = new Intent();
			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage(1, 1);
			activity.finish();
		} else if (position == 4) {
			// Without a popup there is nothing to toggle, so row 4 then does nothing.
			if (activity.menuPopup == null)
				return;
			else if (activity.menuPopup.isShowing()) {
				// Show or hide the menu
				activity.menuPopup.dismiss();
			} else {
				// Popup the menu
				int x = 0;
				// With Gravity.BOTTOM the y offset is measured up from the window's bottom edge.
				// The popup therefore sits the toolbar's height above it: a toolbar 96 pixels high
				// gives y = 96.
				int y = activity.toolbarGrid.getHeight();
				activity.menuPopup
						.showAtLocation((View) 
								activity.findViewById(R.id.ListView_catalog),
								Gravity.BOTTOM, x, y);
			}
		}
	}
}
