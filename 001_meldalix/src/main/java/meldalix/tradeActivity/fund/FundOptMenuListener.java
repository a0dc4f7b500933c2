package meldalix.tradeActivity.fund;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;

/**
 * Same mapping as the home menu, but it dismisses menuWindow.
 */
final class FundOptMenuListener implements AdapterView.OnItemClickListener {
	private FundOptActivity activity;

	FundOptMenuListener(FundOptActivity paramFundOptActivity) {
		this.activity = paramFundOptActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		if (paramInt == 0) {
			Intent localIntent1 = new Intent();
			localIntent1.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(localIntent1);
			// Relies on HomeViewActivity.instance9 already existing, because startActivity does not
			// create it synchronously.
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(4));

			this.activity.menuWindow.dismiss();
			// Dismiss before finish so the window does not outlive the activity.
			this.activity.finish();
		}
		if (paramInt == 1) {
			Intent localIntent2 = new Intent();
			localIntent2.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(localIntent2);
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(5));

			this.activity.menuWindow.dismiss();
			this.activity.finish();
		}
		if (paramInt == 2) {
			Intent localIntent3 = new Intent();
			localIntent3.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(localIntent3);
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(6));

			this.activity.menuWindow.dismiss();
			this.activity.finish();
		}
		if (paramInt == 3) {
			Intent localIntent4 = new Intent();
			localIntent4.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(localIntent4);
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(3));

			this.activity.menuWindow.dismiss();
			this.activity.finish();
		}
	}
}
