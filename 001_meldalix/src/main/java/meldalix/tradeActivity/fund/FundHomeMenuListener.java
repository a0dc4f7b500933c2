package meldalix.tradeActivity.fund;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;

/**
 * Maps the first four rows of the home popup menu to HomeViewActivity. Only one branch can match,
 * and positions above 3 do nothing.
 */
final class FundHomeMenuListener implements AdapterView.OnItemClickListener {
	private FundHomeActivity activity;

	FundHomeMenuListener(FundHomeActivity paramFundHomeActivity) {
		this.activity = paramFundHomeActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		if (paramInt == 0) {
			Intent localIntent1 = new Intent();
			localIntent1.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(localIntent1);
			// startActivity returns before the new activity is created, so this relies on
			// HomeViewActivity.instance9 already being set.
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(4));
			this.activity.popupWindow.dismiss();
			// Dismiss the popup before finishing so it does not outlive its activity.
			this.activity.finish();
		}
		if (paramInt == 1) {
			Intent localIntent2 = new Intent();
			localIntent2.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(localIntent2);
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(5));
			this.activity.popupWindow.dismiss();
			this.activity.finish();
		}
		if (paramInt == 2) {
			Intent localIntent3 = new Intent();
			localIntent3.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(localIntent3);
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(6));
			this.activity.popupWindow.dismiss();
			this.activity.finish();
		}
		if (paramInt == 3) {
			Intent localIntent4 = new Intent();
			localIntent4.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(localIntent4);
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(3));
			this.activity.popupWindow.dismiss();
			this.activity.finish();
		}
	}
}
