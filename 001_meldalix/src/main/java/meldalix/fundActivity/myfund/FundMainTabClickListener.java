/*
 * Handles the main screen's tab popup. Positions 0 and 1 close the popup and redraw the menu in
 * fundListView with menuState 1 or 2. Positions 2 and 3 replace this screen with
 * MyFundListActivity, passing a title and an indexID.
 */
package meldalix.fundActivity.myfund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.GtActivity;
import app.viewActivity.R;

final class FundMainTabClickListener implements AdapterView.OnItemClickListener {

	private MyFundMainActivity activity;

	FundMainTabClickListener(MyFundMainActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			this.activity.popupWindow.dismiss();
			// menuState is stored on the activity before showMenu is called, so the field and the
			// menu being shown agree.
			this.activity.menuState = 1;
			this.activity.showMenu(this.activity.fundListView, this.activity.menuState);
		}
		if (position == 1) {
			this.activity.popupWindow.dismiss();
			this.activity.menuState = 2;
			this.activity.showMenu(this.activity.fundListView, this.activity.menuState);
		}
		if (position == 2) {
			Intent fcompIntent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("title", 
					GtActivity.getResString(R.string.MyFundChartActivity_fundcompany));
			// indexID 3 goes with the fund-company title and 4 with the my-fund title, the same
			// pairing the list screen's listeners use for setListType.
			bundle.putInt("indexID", 3);
			fcompIntent.putExtras(bundle);
			fcompIntent.setClass(this.activity, MyFundListActivity.class);
			this.activity.startActivity(fcompIntent);
			this.activity.finish();
		}
		if (position == 3) {
			Intent myfundIntent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("title", GtActivity.getResString(R.string.MyFundChartActivity_myfund));
			bundle.putInt("indexID", 4);
			myfundIntent.putExtras(bundle);
			myfundIntent.setClass(this.activity, MyFundListActivity.class);
			this.activity.startActivity(myfundIntent);
			this.activity.finish();
		}
	}
}
