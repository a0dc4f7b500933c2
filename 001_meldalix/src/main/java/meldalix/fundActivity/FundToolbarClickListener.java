/*
 * Routes taps on the fund list's toolbar grid. The first four positions leave for the home screen,
 * and the fifth shows or hides the menu popup anchored above the toolbar.
 */
package meldalix.fundActivity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

final class FundToolbarClickListener implements AdapterView.OnItemClickListener {
	private FundListActivity activity;
	
	FundToolbarClickListener(FundListActivity activity) {
		this.activity=activity;
	}
	
	/**
	 * Toolbar positions 0–3 return to HomeViewActivity and finish this
	 * screen. Positions 1–3 also send message 1 with a tab index to the existing instance9, and
	 * position 4 toggles the menu popup.
	 */
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions 1, 2 and 3 map to home tab indexes 2, 0 and 1, so the order differs from the
		// position order; position 0 sends no tab message at all.
		switch (position) {
			case 0:
				Intent intent = new Intent();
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
				// When menuPopup is null, the menu entry does nothing.
				if (activity.menuPopup != null) {
					if (activity.menuPopup.isShowing()) {
						activity.menuPopup.dismiss();
					} else {
						// With Gravity.BOTTOM the y offset is measured up from the bottom, so a
						// toolbar 60 pixels high places the popup 60 pixels up, just above the
						// toolbar.
						int h = activity.toolbarGrid.getHeight();
						activity.menuPopup.showAtLocation((View) activity.findViewById(R.id.listpane), Gravity.BOTTOM, 0, h);
					}
				}
				break;
		}
	}
}
