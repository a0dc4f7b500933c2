/*
 * Handles taps on the data-analysis popup menu. Rows 0 to 2 each start HomeViewActivity, send it
 * onMessage(1, n) with n of 4, 5 and 6, then close the popup and finish this screen. Row 3 only
 * closes the popup, and any other row does nothing.
 */
package meldalix.quoteActivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;

final class DataAnalysisItemClickListener implements
		AdapterView.OnItemClickListener {
	private DataAnalysisActivity activity;
	
	DataAnalysisItemClickListener(DataAnalysisActivity activityParam) {
		this.activity = activityParam;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		if (position == 0) {
			Intent intent = new Intent();
			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			// HomeViewActivity.instance9 must already exist, because startActivity returns before
			// the new screen is created.
			HomeViewActivity.instance9.onMessage(1, 4);
			// The popup is dismissed before finish, so it is closed while its host window still
			// exists.
			activity.menuPopup.dismiss();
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
			activity.menuPopup.dismiss();
		}
	}
}
