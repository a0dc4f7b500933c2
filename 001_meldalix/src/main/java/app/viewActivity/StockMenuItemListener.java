/*
 * The popup menu for stock lookup. Positions 0 to 3 each open HomeViewActivity, send
 * HomeViewActivity.instance9.onMessage(1, n), then dismiss the popup and finish this activity. Any
 * other position does nothing.
 */
package app.viewActivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class StockMenuItemListener implements AdapterView.OnItemClickListener {
	private StockLookUpActivity activity;
	
	StockMenuItemListener(StockLookUpActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView v, View view, int index, long id) {
		// The message codes by position are: 0 sends 4, 1 sends 5, 2 sends 6 and 3 sends 3.
		if (index == 0) {
			Intent intent = new  Intent();
			intent.setClass(activity,HomeViewActivity.class);  
			activity.startActivity(intent);
			// The message goes to the existing HomeViewActivity.instance9 right after
			// startActivity, before this activity finishes.
			HomeViewActivity.instance9.onMessage(1, 4);
			// The popup is dismissed before finish() so it does not stay attached to a finishing
			// activity.
			activity.menuPopup.dismiss();
			activity.finish();
		}
		if (index == 1) {
			Intent intent = new Intent();
			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage(1, 5);
			activity.menuPopup.dismiss();
			activity.finish();
		}
		if (index == 2) {
			Intent intent = new Intent();
			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage(1, 6);
			activity.menuPopup.dismiss();
			activity.finish();
		}
		if (index == 3) {
			Intent intent = new Intent();
			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage(1, 3);
			activity.menuPopup.dismiss();
			activity.finish();
		}
	}
}
