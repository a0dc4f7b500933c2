/*
 * Handles bottom toolbar taps for AccountSettingActivity with the same position mapping as
 * MenuItemClickListener. Positions 0 to 2 switch to HomeViewActivity and finish this screen, and
 * position 4 toggles the menu popup.
 */
package meldalix.accountanalysis;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

final class SettingMenuItemClickListener implements AdapterView.OnItemClickListener {

	private AccountSettingActivity activity;
	
	SettingMenuItemClickListener(AccountSettingActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		if (position == 0) {
			Intent intent = new Intent();
			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else if (position == 1) {
			Intent intent = new Intent();
			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			// Issued after startActivity through the static instance9: position 1 sends (1, 2) and
			// position 2 sends (1, 0).
			HomeViewActivity.instance9.onMessage(1,
					2);
			activity.finish();
		} else if (position == 2) {
			Intent intent = new Intent();
			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage(1,
					0);
			activity.finish();
		}
		// Position 3 has no branch of its own. Position 4 closes a popup that is showing, or else
		// shows it at the bottom of content_pane, offset upward by the toolbar height.
		if (position == 4) {
			if (activity.menuPopup != null) {
				if (activity.menuPopup.isShowing()) {
					activity.menuPopup.dismiss();
				} else {
					// 展开菜单
					int y = activity.toolbar.getHeight();
					activity.menuPopup.showAtLocation((View) 
							activity.findViewById(R.id.content_pane), Gravity.BOTTOM, 0, y);
				}
			}
		}
	}
}
