/*
 * Handles taps on the account-analysis popup menu. Positions 0 to 3 each open HomeViewActivity,
 * send a byte-1 message to the static HomeViewActivity.instance9, close the activity's menuPopup
 * and finish the activity. Any other position matches no test and does nothing.
 */
package meldalix.accountanalysis;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;

/**
 * 账户分析的菜单按钮监听
 * */
final class AccountAnalysisMenuItemListener implements AdapterView.OnItemClickListener {

	/* 模拟账户列表模块 */
	private AccountAnalysisActivity activity;

	AccountAnalysisMenuItemListener(AccountAnalysisActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent;
		// The four tests are separate ifs, but a tap carries one position, so at most one branch
		// runs. The branches differ only in the integer sent: 0 sends 4, 1 sends 5, 2 sends 6 and
		// 3 sends 3.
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
