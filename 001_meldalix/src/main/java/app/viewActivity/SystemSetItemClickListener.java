/*
 * Toolbar item handler for SystemSetActivity. Positions 0 to 3 return to HomeViewActivity and
 * finish this screen, and position 4 shows or hides the menu popup above the toolbar.
 */
package app.viewActivity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import app.AppConfig;

// 设置界面点击事件
final class SystemSetItemClickListener implements AdapterView.OnItemClickListener {

	private SystemSetActivity activity;

	SystemSetItemClickListener(SystemSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		// Clicks are ignored until AppConfig.initDone is set.
		if (AppConfig.initDone) {
			Intent intent;
			switch (position) {
			case 0:
				intent = new Intent();
				intent.setClass(this.activity, HomeViewActivity.class);
				this.activity.startActivity(intent);
				// Position 0 opens home without sending a code.
				this.activity.finish();
				break;

			// Positions 1-3 open home and pass page codes 2, 0 and 1 to HomeViewActivity.instance9,
			// if there is one.
			case 1:
				intent = new Intent();
				intent.setClass(this.activity, HomeViewActivity.class);
				this.activity.startActivity(intent);
				// instance9 can be null, for example after WaitingActivity.finish has cleared it;
				// the code is then skipped, but home still opens.
				if (HomeViewActivity.instance9 != null)
					HomeViewActivity.instance9.onMessage(1, Integer.valueOf(2));
				this.activity.finish();
				break;

			case 2:
				intent = new Intent();
				intent.setClass(this.activity, HomeViewActivity.class);
				this.activity.startActivity(intent);
				if (HomeViewActivity.instance9 != null)
					HomeViewActivity.instance9.onMessage(1, Integer.valueOf(0));
				this.activity.finish();
				break;

			case 3:
				intent = new Intent();
				intent.setClass(this.activity, HomeViewActivity.class);
				this.activity.startActivity(intent);
				if (HomeViewActivity.instance9 != null)
					HomeViewActivity.instance9.onMessage(1, Integer.valueOf(1));
				this.activity.finish();
				break;

			case 4:

				if (this.activity.menuPopup != null) {
					if (this.activity.menuPopup.isShowing())
						this.activity.menuPopup.dismiss();
					else {
						// Gravity.BOTTOM with a y offset equal to the toolbar height places the
						// popup that many pixels above the bottom of the catalog view's window.
						int i = this.activity.toolbarGrid.getHeight();
						this.activity.menuPopup.showAtLocation((View) 
								this.activity.findViewById(R.id.viewSet_catalog),
								Gravity.BOTTOM, 0, i);
					}
				}
				break;

			// Other positions are ignored.
			default:
			}
		}
	}
}
