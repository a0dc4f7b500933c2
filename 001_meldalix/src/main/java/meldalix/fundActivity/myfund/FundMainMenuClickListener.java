/*
 * Handles the main screen's bottom toolbar. Positions 0 to 3 each start HomeViewActivity and
 * finish this screen. Positions 1, 2 and 3 also send onMessage(1, code) with codes 2, 0 and 1 to
 * HomeViewActivity.instance9, while position 0 sends nothing. Position 4 toggles the catalog
 * popup.
 */
package meldalix.fundActivity.myfund;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

final class FundMainMenuClickListener implements AdapterView.OnItemClickListener {

	private MyFundMainActivity activity;

	FundMainMenuClickListener(MyFundMainActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			Intent intent = new Intent();
			intent.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(intent);
			this.activity.finish();
		} else if (position == 1) {
			Intent intent = new Intent();
			intent.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(2));
			this.activity.finish();
		} else if (position == 2) {
			Intent intent = new Intent();
			intent.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(0));
			this.activity.finish();
		} else if (position == 3) {
			Intent intent = new Intent();
			intent.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(1));
			this.activity.finish();
		} else if (position == 4 && this.activity.popupWindow != null) {
			if (this.activity.popupWindow.isShowing()) {
				this.activity.popupWindow.dismiss();
				return;
			}
			// With Gravity.BOTTOM, the y offset counts up from the bottom edge, so offsetting by
			// the toolbar grid's height places the popup just above the toolbar.
			this.activity.popupWindow.showAtLocation((View) 
					this.activity.findViewById(R.id.fundmenu_catalog), Gravity.BOTTOM, 
					0, this.activity.toolbarGrid.getHeight());
		}
	}
}
