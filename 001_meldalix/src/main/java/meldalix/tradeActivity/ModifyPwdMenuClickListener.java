/*
 * Item-click listener for the password change screen's pop-up menu. Positions 0 to 3 each start
 * HomeViewActivity and send it onMessage(1, n), with n being 4, 5, 6 and 3 respectively. Each then
 * dismisses popupWindow and finishes this screen. Any other position does nothing.
 */
package meldalix.tradeActivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;

final class ModifyPwdMenuClickListener implements AdapterView.OnItemClickListener {

	private TradeModifyPwdActivity activity;

	ModifyPwdMenuClickListener(TradeModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {

		// startActivity returns before the new activity is created, so onMessage reaches whatever
		// instance9 already held when this click arrived.
		if (position == 0) {
			Intent i = new Intent();
			i.setClass(activity, HomeViewActivity.class);
			this.activity.startActivity(i);
			HomeViewActivity.instance9.onMessage(1, 4);
			activity.popupWindow.dismiss();
			this.activity.finish();
		}

		if (position == 1) {
			Intent i = new Intent();
			i.setClass(activity, HomeViewActivity.class);
			this.activity.startActivity(i);
			HomeViewActivity.instance9.onMessage(1, 5);
			activity.popupWindow.dismiss();
			this.activity.finish();
		}
		if (position == 2) {
			Intent i = new Intent();
			i.setClass(activity, HomeViewActivity.class);
			this.activity.startActivity(i);
			HomeViewActivity.instance9.onMessage(1, 6);
			activity.popupWindow.dismiss();
			this.activity.finish();
		}
		if (position == 3) {
			Intent i = new Intent();
			i.setClass(activity, HomeViewActivity.class);
			this.activity.startActivity(i);
			HomeViewActivity.instance9.onMessage(1, 3);
			activity.popupWindow.dismiss();
			this.activity.finish();
		}
	}
}
