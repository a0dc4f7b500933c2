/*
 * Toolbar item handler for DownloadManagementActivity. Positions 0 to 3 open HomeViewActivity and
 * finish this screen, and position 4 shows or hides the menu popup.
 */
package app.viewActivity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

final class DownloadMenuItemClickListener implements AdapterView.OnItemClickListener {
	
	private DownloadManagementActivity activity;

	
	DownloadMenuItemClickListener(DownloadManagementActivity activity) {
		this.activity = activity;
	}

	
	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		switch (position) {
		case 0:
			Intent intent = new Intent();
			intent.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(intent);
			// Position 0 sends no code to instance9.
			this.activity.finish();
			break;

		case 1:
			intent = new Intent();
			intent.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(intent);
			// Positions 1, 2 and 3 send codes 2, 0 and 1, the same mapping
			// SystemSetItemClickListener uses; instance9 is not null-checked here.
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(2));
			this.activity.finish();
			break;

		case 2:
			intent = new Intent();
			intent.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(0));
			this.activity.finish();
			break;

		case 3:
			intent = new Intent();
			intent.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(1));
			this.activity.finish();
			break;

		// Position 4 toggles the menu popup at the bottom, offset by the toolbar height.
		case 4:
			if (this.activity.menuPopup != null) {
				if (this.activity.menuPopup.isShowing()) {
					this.activity.menuPopup.dismiss();
				} else {
					// The toolbar height lifts the popup above the bottom edge; before layout the
					// height is 0 and the popup sits at the very bottom.
					int i = this.activity.toolbarGrid.getHeight();
					this.activity.menuPopup.showAtLocation((View) this.activity
							.findViewById(R.id.downloadedList), Gravity.BOTTOM, 0, i);
				}
			}
			break;
		// Other positions are ignored.
		default:	
		}
		
	}
}
