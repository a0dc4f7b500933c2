/*
 * Handles taps in the list screen's tab popup after dismissing it. Positions 0 and 1 replace the
 * list with MyFundMainActivity, passing actionIndex 1 or 2 and finishing this screen. Positions 2
 * and 3 stay on the screen and reload it as list type 3 under the fund-company title or type 4
 * under the my-fund title.
 */
package meldalix.fundActivity.myfund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.AppConfig;
import app.GtActivity;
import app.viewActivity.R;

final class FundListTabClickListener implements AdapterView.OnItemClickListener {

	private MyFundListActivity activity;

	FundListTabClickListener(MyFundListActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.activity.menuPopup.dismiss();
		if (position == 0) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putInt("actionIndex", 1);
			intent.putExtras(bundle);
			intent.setClass(this.activity, MyFundMainActivity.class);
			this.activity.startActivity(intent);
			// Calling finish after startActivity removes the list from the back stack, so Back
			// from the main screen does not return here.
			this.activity.finish();
		}
		if (position == 1) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putInt("actionIndex", 2);
			intent.putExtras(bundle);
			intent.setClass(this.activity, MyFundMainActivity.class);
			this.activity.startActivity(intent);
			this.activity.finish();
		}
		if (position == 2) {
			this.activity.titleView.setText(
					GtActivity.getResString(R.string.MyFundChartActivity_fundcompany));
			this.activity.requestUrl = AppConfig.addLangParam(AppConfig.fundsUrl);
			// requestUrl and the list type are set first, so both hold the new values by the time
			// requestData and buildPopupMenu are called.
			this.activity.setListType(3);
			this.activity.requestData();
			this.activity.buildPopupMenu();
		}
		if (position == 3) {
			this.activity.titleView.setText(
					GtActivity.getResString(R.string.MyFundChartActivity_myfund));
			this.activity.requestUrl = AppConfig.fundsUrl;
			this.activity.setListType(4);
			this.activity.requestData();
			this.activity.buildPopupMenu();
		}
	}
}
