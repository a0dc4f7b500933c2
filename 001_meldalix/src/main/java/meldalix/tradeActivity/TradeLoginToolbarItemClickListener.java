/*
 * Handles the login screen's bottom toolbar. Positions 0, 1 and 2 open HomeViewActivity and finish
 * this activity, sending no message, then message 1 with 2 or with 0. Position 3 does nothing, and
 * position 4 toggles the popup window.
 */
package meldalix.tradeActivity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

final class TradeLoginToolbarItemClickListener implements AdapterView.OnItemClickListener {
	private TradeLoginActivity activity;
	
	TradeLoginToolbarItemClickListener(TradeLoginActivity act) {
		activity = act;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		if (position == 0) {
			Intent intent = new Intent();

			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else if (position == 1) {
			Intent intent = new Intent();

			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage(1, Integer
				.valueOf(2));
			activity.finish();
		} else if (position == 2) {
			Intent intent = new Intent();

			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage(1, Integer
				.valueOf(0));
			activity.finish();
		}
		
		// Position 4 is tested apart from the chain above, and a null popup makes it a no-op.
		if (position == 4&&activity.popupWindow != null) {
			if (activity.popupWindow.isShowing())
				activity.popupWindow.dismiss();
			else {
				// The toolbar height serves as the bottom offset, so the popup sits just above the
				// toolbar.
				int height = activity.toolbarGrid.getHeight();
				activity.popupWindow.showAtLocation((View) 
						activity.findViewById(R.id.scrollView), Gravity.BOTTOM, 0, height);
			}
			
		}
	}

}
