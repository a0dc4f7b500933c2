/*
 * Handles taps in the list screen's navigation popup after dismissing it. Positions 0 and 1
 * replace the list with MyFundMainActivity using actionIndex 1 or 2. Position 2 reloads the list
 * in place as type 3 under the fund-company title. Position 3 opens MyFundOptionActivity on top.
 */
package meldalix.fundActivity.myfund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.AppConfig;
import app.GtActivity;
import app.viewActivity.R;

final class FundListNavClickListener implements AdapterView.OnItemClickListener {

	private MyFundListActivity activity;

	FundListNavClickListener(MyFundListActivity activity) {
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
			this.activity.requestUrl = 
					AppConfig.addLangParam(AppConfig.fundsUrl);
			// The URL and list type are assigned before requestData and buildPopupMenu are called.
			this.activity.setListType(3);
			this.activity.requestData();
			this.activity.buildPopupMenu();
		}
		// This screen is not finished here, so Back from the option screen returns to the list.
		if (position == 3) {
			Intent intent = new Intent();
			intent.setClass(this.activity, MyFundOptionActivity.class);
			this.activity.startActivity(intent);
		}
	}
}
