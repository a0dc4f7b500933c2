/*
 * Handles taps on the fund home screen's popup menu. Each of the first four positions opens the
 * home view, sends it message code 1 with a position-specific value, then closes the popup and
 * finishes this activity. Positions map to values 0→4, 1→5, 2→6 and 3→3; any other position does
 * nothing. The value reaches the home view through its static instance9, not through the intent.
 */
package meldalix.tradeActivity.fund;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;

final class FundHomeMenuListener implements AdapterView.OnItemClickListener {
	private FundHomeActivity activity;

	FundHomeMenuListener(FundHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		// The four branches differ only in the value sent; position 3 sends 3 rather than 7, so
		// the mapping is not a fixed offset.
		if (position == 0) {
			Intent intent = new Intent();
			intent.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(intent);
			// startActivity returns before the new activity is created, so this relies on
			// HomeViewActivity.instance9 already being set.
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(4));
			// The popup is dismissed before finish so its window is not left attached to a
			// finishing activity.
			this.activity.popupWindow.dismiss();
			this.activity.finish();
		}
		if (position == 1) {
			Intent intent = new Intent();
			intent.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(5));
			this.activity.popupWindow.dismiss();
			this.activity.finish();
		}
		if (position == 2) {
			Intent intent = new Intent();
			intent.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(6));
			this.activity.popupWindow.dismiss();
			this.activity.finish();
		}
		if (position == 3) {
			Intent intent = new Intent();
			intent.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(3));
			this.activity.popupWindow.dismiss();
			this.activity.finish();
		}
	}
}
