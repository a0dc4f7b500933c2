/*
 * Handles the result screen's bottom toolbar. Positions 0 to 3 open HomeViewActivity and finish
 * this activity, and position 4 toggles the popup menu. Position 0 sends no message, while 1, 2
 * and 3 send message 1 with 2, 0 and 1.
 */
package meldalix.tradeActivity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

final class QueryResultToolbarItemClickListener implements
		AdapterView.OnItemClickListener {
	private TradeQueryResultActivity activity;

	QueryResultToolbarItemClickListener(TradeQueryResultActivity act) {
		activity = act;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		switch (position) {
		case 0:
			Intent intent = new Intent();

			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			activity.finish();
			break;

		case 1:
			Intent intent1 = new Intent();

			intent1.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent1);
			// Goes through the static instance9, which must be non-null; it is the home activity
			// that already exists, because startActivity returns before the new one is made.
			HomeViewActivity.instance9.onMessage(
					1,
					Integer.valueOf(2));
			activity.finish();
			break;

		case 2:
			Intent intent2 = new Intent();

			intent2.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent2);
			HomeViewActivity.instance9.onMessage(
					1,
					Integer.valueOf(0));
			activity.finish();
			break;

		case 3:
			Intent intent3 = new Intent();

			intent3.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent3);
			HomeViewActivity.instance9.onMessage(
					1,
					Integer.valueOf(1));
			activity.finish();
			break;

		case 4:
			// A null menu makes position 4 do nothing.
			if (activity.menuPopup != null)
				if (activity.menuPopup.isShowing()) {
					activity.menuPopup.dismiss();
				} else {
					// The toolbar's height is used as the y offset from the bottom, so the menu
					// opens just above the toolbar.
					int rootHeight = activity.toolbarGrid.getHeight();
					activity.menuPopup.showAtLocation((View) 
							activity.findViewById(R.id.listpane), Gravity.BOTTOM, 0,
							rootHeight);
				}
			break;
		}
	}
}
