/*
 * Handles bottom toolbar taps for OldSelectStockModelActivity. Positions 0 to 3 each start
 * HomeViewActivity and finish the current activity. Positions 1, 2 and 3 also call onMessage(1, n)
 * on HomeViewActivity.instance9, with n set to 2, 0 and 1. Position 4 toggles menuPopup above the
 * toolbar, and any other position matches no case and does nothing.
 */
package meldalix.quoteActivity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

final class OldSelectStockMenuListener implements AdapterView.OnItemClickListener {
	private OldSelectStockModelActivity thisActivity;
	OldSelectStockMenuListener(OldSelectStockModelActivity activity) {
		this.thisActivity=activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) { 
		switch (position) {
		case 0: {// 首页
			Intent intent = new Intent();
			intent.setClass(thisActivity, HomeViewActivity.class);
			thisActivity.startActivity(intent);
			thisActivity.finish();
			break;
		}
		case 1: {// 首页
			Intent intent = new Intent();
			intent.setClass(thisActivity, HomeViewActivity.class);
			thisActivity.startActivity(intent);

			int optional = 2;
			// startActivity returns before the new activity is created, so this call goes to
			// whatever HomeViewActivity instance9 already refers to.
			HomeViewActivity.instance9
					.onMessage(1, optional);
			thisActivity.finish();
			break;
		}
		case 2: {// 首页
			Intent intent = new Intent();
			intent.setClass(thisActivity, HomeViewActivity.class);
			thisActivity.startActivity(intent);

			int optional = 0;
			HomeViewActivity.instance9
					.onMessage(1, optional);
			thisActivity.finish();
			break;
		}
		case 3: {// 首页
			Intent intent = new Intent();
			intent.setClass(thisActivity, HomeViewActivity.class);
			thisActivity.startActivity(intent);

			int optional = 1;
			HomeViewActivity.instance9
					.onMessage(1, optional);
			thisActivity.finish();
			break;
		}
		case 4: {

			if (thisActivity.menuPopup != null) {
				if (thisActivity.menuPopup.isShowing()) {
					// 关闭Popup
					thisActivity.menuPopup.dismiss();
				} else {
					// 显示Popup
					int x = thisActivity.toolbarGrid.getHeight();
					// The toolbar height is used as the offset from the bottom of listpane, so the
					// popup opens just above the toolbar.
					View masterLayout = (View) thisActivity
							.findViewById(R.id.listpane);

					thisActivity.menuPopup.showAtLocation(masterLayout,
							Gravity.BOTTOM, 0, x);
				}
			}
			break;
		}
		}
	}
}
