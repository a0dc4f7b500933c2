/*
 * Toolbar listener for the future list screen. Positions 0 to 3 start the home view and finish
 * this screen, and 1, 2 and 3 also send message 1 carrying 2, 0 and 1 to the home view's
 * instance9. Position 4 shows or hides the popup menu, and other positions do nothing.
 */
package meldalix.fundActivity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

final class FutureListItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	private FutureListActivity activity;

	FutureListItemClickListener(FutureListActivity futurelistactivity) {
		activity = futurelistactivity;
	}

	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		switch (position) {
		default:
			return;

		case 0: // '\0'
			Intent intent = new Intent();
			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			activity.finish();
			return;

		case 1: // '\001'
			Intent intent1 = new Intent();
			intent1.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent1);
			// The message goes out right after startActivity, so instance9 has to be set already;
			// a null there throws before finish is reached.
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(2));
			activity.finish();
			return;

		case 2: // '\002'
			Intent intent2 = new Intent();
			intent2.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent2);
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(0));
			activity.finish();
			return;

		case 3: // '\003'
			Intent intent3 = new Intent();
			intent3.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent3);
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(1));
			activity.finish();
			return;

		case 4: // '\004'
			// With no popup menu built, position 4 does nothing.
			if (activity.popupMenu != null) {
				if (activity.popupMenu.isShowing()) {
					activity.popupMenu.dismiss();
				} else {
					int j = activity.toolbarGrid.getHeight();
					// A y offset of the toolbar height places the menu
					// just above the toolbar.
					activity.popupMenu.showAtLocation((View) activity
							.findViewById(R.id.fundMarketList), Gravity.BOTTOM, 0, j);
				}
			}
			return;
		}
	}
}
