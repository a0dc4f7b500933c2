/*
 * Handles the main screen's popup grid. Each of the four positions starts HomeViewActivity, passes
 * a position-specific code to the static HomeViewActivity.instance9 through onMessage(1, code),
 * dismisses popupWindow and finishes this screen. Positions 0 to 3 send codes 5, 6, 3 and 7.
 */
package meldalix.fundActivity.myfund;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;

final class FundMainHomeClickListener implements AdapterView.OnItemClickListener {

	private MyFundMainActivity activity;

	FundMainHomeClickListener(MyFundMainActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			Intent intent = new Intent();
			intent.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(intent);
			// instance9 is read as a static field, so it must be non-null when a tap arrives; the
			// call comes right after startActivity and before this activity finishes.
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(5));
			this.activity.popupWindow.dismiss();
			this.activity.finish();
		}
		if (position == 1) {
			Intent intent = new Intent();
			intent.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(6));
			this.activity.popupWindow.dismiss();
			this.activity.finish();
		}
		if (position == 2) {
			Intent intent = new Intent();
			intent.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(3));
			this.activity.popupWindow.dismiss();
			this.activity.finish();
		}
		if (position == 3) {
			Intent intent = new Intent();
			intent.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(7));
			this.activity.popupWindow.dismiss();
			this.activity.finish();
		}
	}
}
