/*
 * Handles the simulated account toolbar. Positions 0 to 2 open HomeViewActivity and finish this
 * activity, position 4 shows or hides the popup menu, and position 3 or any other does nothing.
 */
package meldalix.accountanalysis;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

/**
 * 模拟账户的工具栏监听
 * */
final class VirtualAccountMenuItemListener implements AdapterView.OnItemClickListener {

	/* 模拟账户的主类 */
	private VirtualAccountActivity activity;

	VirtualAccountMenuItemListener(VirtualAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent;
		// Position 0 sends no message; positions 1 and 2 send 2 and 0 to
		// HomeViewActivity.instance9.
		if (position == 0) {
			intent = new Intent();
			intent.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(intent);
			this.activity.finish();
		} else if (position == 1) {
			intent = new Intent();
			intent.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage((byte) 1, Integer.valueOf(2));
			this.activity.finish();
		} else if (position == 2) {
			intent = new Intent();
			intent.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage((byte) 1, Integer.valueOf(0));
			this.activity.finish();
		}

		// This test is separate from the chain above, and a null menuPopup makes position 4 do
		// nothing. The popup is anchored to content_pane at the bottom, raised by the toolbar
		// grid's height.
		if (position == 4 && this.activity.menuPopup != null) {
			if (this.activity.menuPopup.isShowing()) {
				this.activity.menuPopup.dismiss();
			} else {
				int height = this.activity.toolbarGrid.getHeight();
				this.activity.menuPopup.showAtLocation((View) this.activity.findViewById(R.id
						.content_pane), Gravity.BOTTOM, 0, height);
			}
		}
	}
}
