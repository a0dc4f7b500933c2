/*
 * Handles taps on the fund operation screen's popup grid. Position 0 opens the home view and
 * finishes this activity. Positions 1, 2 and 3 do the same but first send the home view message
 * code 1 with values 2, 0 and 1 through its static instance9. Position 4 instead toggles
 * menuWindow, and other positions do nothing.
 */
package meldalix.tradeActivity.fund;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

final class PopupMenuClickListener implements AdapterView.OnItemClickListener {
	private FundOptActivity activity;

	PopupMenuClickListener(FundOptActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		// Unlike positions 1–3, this sends the home view no message.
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
		} else if (position == 4) {
			// With a null menuWindow, position 4 does nothing.
			if (this.activity.menuWindow != null) {
				if (this.activity.menuWindow.isShowing()) {
					this.activity.menuWindow.dismiss();
				} else {
					// Read at tap time, so the offset follows the toolbar's current laid-out
					// height.
					int i = this.activity.toolbarGrid.getHeight();
					// The toolbar height as the y offset places the menu
					// just above the toolbar.
					this.activity.menuWindow.showAtLocation((View) 
							this.activity.findViewById(R.id.scrollView), Gravity.BOTTOM,
							0, i);
				}
			}
		}
	}
}
