/*
 * Handles the stock search toolbar. Positions 0 to 3 open HomeViewActivity and finish this
 * activity, and position 4 shows or hides the popup menu.
 */
package meldalix.accountanalysis;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

/**
 * 股票搜索界面的工具栏监听
 * */
final class StockLookUpItemListener implements AdapterView.OnItemClickListener {

	/* 模拟账户列表的搜索类 */
	private AccountStockLookUpActivity activity;

	StockLookUpItemListener(AccountStockLookUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
								  long id) {
		Intent intent;
		// Position 0 sends no message. Positions 1, 2 and 3 send the integers 2, 0 and 1 to
		// HomeViewActivity.instance9 after starting it.
		switch (position) {
			case 0:
				intent = new Intent();
				intent.setClass(this.activity, HomeViewActivity.class);
				this.activity.startActivity(intent);
				this.activity.finish();
				return;
			case 1:
				intent = new Intent();
				intent.setClass(this.activity, HomeViewActivity.class);
				this.activity.startActivity(intent);
				HomeViewActivity.instance9.onMessage((byte) 1, Integer.valueOf(2));
				this.activity.finish();
				return;
			case 2:
				intent = new Intent();
				intent.setClass(this.activity, HomeViewActivity.class);
				this.activity.startActivity(intent);
				HomeViewActivity.instance9.onMessage((byte) 1, Integer.valueOf(0));
				this.activity.finish();
				return;
			case 3:
				intent = new Intent();
				intent.setClass(this.activity, HomeViewActivity.class);
				this.activity.startActivity(intent);
				HomeViewActivity.instance9.onMessage((byte) 1, Integer.valueOf(1));
				this.activity.finish();
				return;
			case 4:
				// When menuPopup is null, case 4 falls through to default and nothing happens.
				if (this.activity.menuPopup != null) {
					if (this.activity.menuPopup.isShowing()) {
						this.activity.menuPopup.dismiss();
						return;
					}

					// The popup is placed at the bottom of the window and raised by the toolbar
					// grid's height, which is read at tap time.
					int height = this.activity.toolbarGrid.getHeight();
					this.activity.menuPopup.showAtLocation((View) this.activity.findViewById(R.id
							.GridView_toolbar), Gravity.BOTTOM, 0, height);
					return;
				}
			default:
		}
	}
}
