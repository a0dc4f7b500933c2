/*
 * Item-click listener for the password change screen's button grid. Positions 0 to 3 start
 * HomeViewActivity and finish this screen; 1, 2 and 3 also send onMessage codes 2, 0 and 1, while
 * 0 sends none. Position 4 toggles popupWindow, anchored to the scrollView just above toolbarGrid.
 * Any other value does nothing.
 */
package meldalix.tradeActivity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

final class ModifyPwdPopupClickListener implements AdapterView.OnItemClickListener {

	private TradeModifyPwdActivity activity;

	ModifyPwdPopupClickListener(TradeModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		if (position == 0) {
			Intent i = new Intent();
			i.setClass(activity, HomeViewActivity.class);
			this.activity.startActivity(i);
			this.activity.finish();
		} else if (position == 1) {
			Intent i = new Intent();
			i.setClass(activity, HomeViewActivity.class);
			this.activity.startActivity(i);
			HomeViewActivity.instance9.onMessage(1, 2);
			this.activity.finish();
		} else if (position == 2) {
			Intent i = new Intent();
			i.setClass(activity, HomeViewActivity.class);
			this.activity.startActivity(i);
			HomeViewActivity.instance9.onMessage(1, 0);
			this.activity.finish();
		} else if (position == 3) {
			Intent i = new Intent();
			i.setClass(activity, HomeViewActivity.class);
			this.activity.startActivity(i);
			HomeViewActivity.instance9.onMessage(1, 1);
			this.activity.finish();
		} else if ((position == 4) && (this.activity.popupWindow != null)) {
			if (this.activity.popupWindow.isShowing()) {
				this.activity.popupWindow.dismiss();
			} else {
				int i = this.activity.toolbarGrid.getHeight();
				// Offsetting y by the tool bar height puts the popup just
				// above the tool bar.
				this.activity.popupWindow.showAtLocation((View) 
						this.activity.findViewById(R.id.scrollView), Gravity.BOTTOM, 0, i);
			}
		}
	}
}
