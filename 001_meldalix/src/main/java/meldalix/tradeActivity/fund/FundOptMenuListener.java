/*
 * Handles taps on the fund operation screen's menu window. Each of the first four positions opens
 * the home view, sends it message code 1 with a value picked by position, then dismisses
 * menuWindow and finishes this activity. The mapping is 0→4, 1→5, 2→6 and 3→3; other positions do
 * nothing. The home view is reached through its static instance9, so the intent carries no data.
 */
package meldalix.tradeActivity.fund;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;

final class FundOptMenuListener implements AdapterView.OnItemClickListener {
	private FundOptActivity activity;

	FundOptMenuListener(FundOptActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		// Branches differ only in the value sent; position 3 sends 3, breaking the otherwise +4
		// pattern.
		if (position == 0) {
			Intent intent = new Intent();
			intent.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(intent);
			// Relies on HomeViewActivity.instance9 already existing, because startActivity does not
			// create it synchronously.
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(4));

			// Dismissing before finish keeps the menu window from staying attached to the
			// finishing activity.
			this.activity.menuWindow.dismiss();
			this.activity.finish();
		}
		if (position == 1) {
			Intent intent = new Intent();
			intent.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(5));

			this.activity.menuWindow.dismiss();
			this.activity.finish();
		}
		if (position == 2) {
			Intent intent = new Intent();
			intent.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(6));

			this.activity.menuWindow.dismiss();
			this.activity.finish();
		}
		if (position == 3) {
			Intent intent = new Intent();
			intent.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(3));

			this.activity.menuWindow.dismiss();
			this.activity.finish();
		}
	}
}
