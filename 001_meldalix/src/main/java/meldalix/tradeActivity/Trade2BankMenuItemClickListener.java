/*
 * Handles taps in the bank transfer screen's popup menu. Positions 0 to 3 each open
 * HomeViewActivity, pass it message 1 with a value, close the menu and finish this activity, and
 * other positions are ignored.
 */
package meldalix.tradeActivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;

final class Trade2BankMenuItemClickListener implements
		AdapterView.OnItemClickListener {
	private Trade2BankActivity activity;

	Trade2BankMenuItemClickListener(Trade2BankActivity act) {
		activity = act;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The values are 4 for position 0, 5 for position 1, 6 for position 2 and 3 for position
		// 3.
		if (position == 0) {
			Intent intent = new Intent();

			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			// The static instance9 must be set beforehand; since startActivity returns before the
			// new activity exists, it points at the home activity already created.
			HomeViewActivity.instance9.onMessage(
					1,
					Integer.valueOf(4));
			// Dismissing before finish keeps the popup window from outliving the activity.
			activity.menuPopup.dismiss();
			activity.finish();
		}

		if (position == 1) {
			Intent intent = new Intent();

			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage(
					1,
					Integer.valueOf(5));
			activity.menuPopup.dismiss();
			activity.finish();
		}

		if (position == 2) {
			Intent intent = new Intent();

			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage(
					1,
					Integer.valueOf(6));
			activity.menuPopup.dismiss();
			activity.finish();
		}

		if (position == 3) {
			Intent intent = new Intent();

			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage(
					1,
					Integer.valueOf(3));
			activity.menuPopup.dismiss();
			activity.finish();
		}
	}
}
