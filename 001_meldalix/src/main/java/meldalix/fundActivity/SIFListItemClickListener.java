/*
 * Toolbar listener for the SIF list screen. Positions 0 to 3 start the home view and finish this
 * screen, and 1, 2 and 3 also send message 1 carrying 2, 0 and 1 to the home view's instance9.
 * Position 4 shows or hides popupWindow anchored at the list control, and other positions do
 * nothing.
 */
package meldalix.fundActivity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

final class SIFListItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	SIFListItemClickListener(SIFListActivity sifactivity) {
		activity = sifactivity;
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
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(2));
			activity.finish();
			return;

		case 2: // '\002'
			Intent intent2 = new Intent();
			intent2.setClass(activity, HomeViewActivity.class);
			// Unlike cases 1 and 3, the home view is messaged before startActivity here.
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(0));
			activity.startActivity(intent2);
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
			// With popupWindow null, position 4 does nothing.
			if (activity.popupWindow != null) {
				if (activity.popupWindow.isShowing()) {
					activity.popupWindow.dismiss();
				} else {
					int j = activity.toolbarGrid.getHeight();
					// The y offset keeps the popup above the toolbar.
					activity.popupWindow.showAtLocation((View) activity
							.findViewById(R.id.mylistctrl), Gravity.BOTTOM, 0, j);
				}
			}
			return;
		}
	}

	private SIFListActivity activity;
}
