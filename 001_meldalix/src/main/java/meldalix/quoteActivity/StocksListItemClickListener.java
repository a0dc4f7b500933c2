/*
 * Handles taps on the stock list's bottom toolbar. Positions 0 to 3 return to HomeViewActivity and
 * finish this activity. Position 4 toggles the menu popup.
 */
package meldalix.quoteActivity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

final class StocksListItemClickListener implements OnItemClickListener {
	private StocksListActivity activity;

	StocksListItemClickListener(StocksListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Positions 1, 2 and 3 also send onMessage(1, n) with n = 2, 0 and 1. Position 0 sends
		// nothing.
		switch (position) {
		case 0:
			Intent intent0 = new Intent();
			// 设置当前Activity包名和需要启动Activity类名
			intent0.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent0);
			activity.finish();
			break;
		case 1:
			Intent intent = new Intent();
			// 设置当前Activity包名和需要启动Activity类名
			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			// startActivity does not wait for the new activity, so the message goes to the
			// instance already held in instance9.
			HomeViewActivity.instance9.onMessage(1, 2);
			activity.finish();
			break;
		case 2:
			Intent intentSH = new Intent();
			// 设置当前Activity包名和需要启动Activity类名
			intentSH.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intentSH);
			HomeViewActivity.instance9.onMessage(1, 0);
			activity.finish();
			break;
		case 3:
			Intent intent2 = new Intent();
			// 设置当前Activity包名和需要启动Activity类名
			intent2.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent2);
			HomeViewActivity.instance9.onMessage(1, 1);
			activity.finish();
			break;
		case 4:
			// A showing popup is dismissed and a hidden one opens at the bottom of the list pane.
			// A null popup ignores the tap.
			if (activity.menuPopup != null) {
				if (activity.menuPopup.isShowing()) {
					activity.menuPopup.dismiss();
				} else {
					// Offsetting by the toolbar height keeps the popup above the toolbar grid.
					int h = activity.toolbarGrid.getHeight();
					activity.menuPopup.showAtLocation((View) 
							activity.findViewById(R.id.listpane),
							Gravity.BOTTOM, 0, h);
				}
			}
			break;
		default:
			break;
		}
	}

}
