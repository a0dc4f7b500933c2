/*
 * Handles taps on the simulated account's popup menu. Positions 0 to 3 each start
 * HomeViewActivity, pass HomeViewActivity.instance9 an integer with byte 1, dismiss menuPopup and
 * finish this activity. Other positions do nothing.
 */
package meldalix.accountanalysis;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;

/**
 * 模拟账户弹出菜单处理
 * */
final class VirtualAccountPopupItemListener implements AdapterView.OnItemClickListener {

	/* 模拟账户的主类 */
	private VirtualAccountActivity activity;

	VirtualAccountPopupItemListener(VirtualAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
								  long id) {
		Intent intent;
		// The ifs are not chained, but one position satisfies at most one of them. The integer
		// sent is 4, 5, 6 or 3 for positions 0 to 3.
		if (position == 0) {
			intent = new Intent();
			intent.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage((byte) 1, Integer.valueOf(4));
			this.activity.menuPopup.dismiss();
			this.activity.finish();
		}

		if (position == 1) {
			intent = new Intent();
			intent.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage((byte) 1, Integer.valueOf(5));
			this.activity.menuPopup.dismiss();
			this.activity.finish();
		}

		if (position == 2) {
			intent = new Intent();
			intent.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage((byte) 1, Integer.valueOf(6));
			this.activity.menuPopup.dismiss();
			this.activity.finish();
		}

		if (position == 3) {
			intent = new Intent();
			intent.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage((byte) 1, Integer.valueOf(3));
			this.activity.menuPopup.dismiss();
			this.activity.finish();
		}
	}
}
