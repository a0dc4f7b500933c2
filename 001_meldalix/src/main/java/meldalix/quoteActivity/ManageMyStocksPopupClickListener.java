/*
 * Handles taps on the manage-my-stocks toolbar grid. Rows 0 to 3 return to HomeViewActivity and
 * finish this screen. Row 4 toggles the menu popup above the toolbar without leaving the screen.
 */
package meldalix.quoteActivity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

final class ManageMyStocksPopupClickListener implements AdapterView.OnItemClickListener {
	private ManageMyStocksActivity activity;

	ManageMyStocksPopupClickListener(ManageMyStocksActivity manageMyStocksActivity) {
		super();
		activity = manageMyStocksActivity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Row 0 only starts HomeViewActivity and sends no message, unlike rows 1 to 3, which send
		// 2, 0 and 1 to instance9.
		if (position == 0) {
			Intent intent = new Intent();
			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);

			activity.finish();
		} else {
			if (position == 1) {
				Intent intent1 = new Intent();
				intent1.setClass(activity, HomeViewActivity.class);
				activity.startActivity(intent1);
				HomeViewActivity.instance9.onMessage(1, 2);
				activity.finish();
			} else if (position == 2) {
				Intent intent2 = new Intent();
				intent2.setClass(activity, HomeViewActivity.class);
				activity.startActivity(intent2);
				HomeViewActivity.instance9.onMessage(1, 0);
				activity.finish();
			}
			if (position == 3) {
				Intent intent1 = new Intent();
				intent1.setClass(activity, HomeViewActivity.class);
				activity.startActivity(intent1);
				HomeViewActivity.instance9.onMessage(1, 1);
				activity.finish();
			} else if (position == 4) {
				// 菜单选项被点击
				if (this.activity.menuPopup != null) {
					// A second tap on row 4 while the popup is showing closes it.
					if (activity.menuPopup.isShowing()) {
						activity.menuPopup.dismiss();
					} else {
						// 获取到自定义菜单的高度
						int gridHeight = activity.toolbarGrid.getHeight();
						// 弹出窗口出现在距离底部菜单条Grid的高度位置
						activity.menuPopup.showAtLocation((View) 
								activity.findViewById(R.id.ListView_catalog),
								Gravity.BOTTOM,
								0, gridHeight);
					}
				}
			}
		}
	}
}
