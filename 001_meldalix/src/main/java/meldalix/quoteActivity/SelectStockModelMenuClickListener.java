/*
 * Handles taps on the stock-selection toolbar grid. Row 0 returns to HomeViewActivity and finishes
 * this screen. Rows 1 to 3 first send onMessage(1, n) with n of 2, 0 and 1. Row 4 toggles
 * menuPopup and keeps the screen open.
 */
package meldalix.quoteActivity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

final class SelectStockModelMenuClickListener implements
		AdapterView.OnItemClickListener {
	private SelectStockModelActivity activity;

	SelectStockModelMenuClickListener(SelectStockModelActivity activityParam) {
		this.activity = activityParam;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent;
		switch (position) {
		case 0:
			intent = new Intent();
			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			activity.finish();
			break;
		case 1:
			intent = new Intent();
			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage(1, 2);
			activity.finish();
			break;
		case 2:
			intent = new Intent();
			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);

			HomeViewActivity.instance9.onMessage(1, 0);
			activity.finish();
			break;
		case 3:
			intent = new Intent();
			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);

			HomeViewActivity.instance9.onMessage(1, 1);
			activity.finish();
			break;
		case 4:
			// A null popup makes row 4 do nothing.
			if (activity.menuPopup == null) {
				return;
			} else if (activity.menuPopup.isShowing()) {
				// Show or hide the menu
				activity.menuPopup.dismiss();
			} else {
				int x = 0;
				// With Gravity.BOTTOM the y offset is measured up from the window's bottom edge.
				// The popup therefore sits the toolbar's height above it, anchored through the
				// listpane view's window.
				int y = activity.toolbarGrid.getHeight();
				activity.menuPopup
						.showAtLocation((View) 
								activity.findViewById(R.id.listpane),
								Gravity.BOTTOM, x, y);
			}
			break;
		}
	}
}
