package meldalix.tradeActivity.fund;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

/**
 * Rows 0 to 3 leave for HomeViewActivity. Row 0 sends no message. Row 4 toggles the menu window.
 */
final class PopupMenuClickListener implements AdapterView.OnItemClickListener {
	private FundOptActivity activity;

	PopupMenuClickListener(FundOptActivity paramFundOptActivity) {
		this.activity = paramFundOptActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		if (paramInt == 0) {
			Intent localIntent1 = new Intent();
			localIntent1.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(localIntent1);
			this.activity.finish();
		} else if (paramInt == 1) {
			Intent localIntent2 = new Intent();
			localIntent2.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(localIntent2);

			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(2));

			this.activity.finish();
		} else if (paramInt == 2) {
			Intent localIntent3 = new Intent();
			localIntent3.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(localIntent3);

			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(0));

			this.activity.finish();
		} else if (paramInt == 3) {
			Intent localIntent4 = new Intent();
			localIntent4.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(localIntent4);
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(1));

			this.activity.finish();
		} else if (paramInt == 4) {
			// If menuWindow is null, row 4 does nothing.
			if (this.activity.menuWindow != null) {
				if (this.activity.menuWindow.isShowing()) {
					this.activity.menuWindow.dismiss();
				} else {
					int i = this.activity.toolbarGrid.getHeight();
					// 80 is Gravity.BOTTOM. The toolbar height as the y offset places the menu
					// just above the toolbar.
					this.activity.menuWindow.showAtLocation((View) 
							this.activity.findViewById(R.id.scrollView), 80,
							0, i);
				}
			}
		}
	}
}
