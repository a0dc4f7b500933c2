/*
 * Handles taps on the home activity's five-column toolbar, mirroring PopupItemClickListener.
 * Positions 0 to 3 start HomeViewActivity and finish this activity, and positions 1 to 3 also send
 * a pair of numbers to HomeViewActivity.instance9.onMessage. Position 4 toggles menuPopup.
 */
package meldalix.tradeActivity.QuoteTransfer;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

final class ToolbarItemClickListener implements OnItemClickListener {
	private QuoteTransferHomeActivity activity;
	
	ToolbarItemClickListener(QuoteTransferHomeActivity activity) {
	    this.activity = activity;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	    if (position == 0) {
		Intent intentURL = new Intent();
		intentURL.setClass(activity, HomeViewActivity.class);
		activity.startActivity(intentURL);
		activity.finish();
	    } else if (position == 1) {
		Intent intentURL = new Intent();
		intentURL.setClass(activity, HomeViewActivity.class);
		activity.startActivity(intentURL);
		HomeViewActivity.instance9.onMessage(1, 2);
		activity.finish();
	    } else if (position == 2) {
		Intent intentURL = new Intent();
		intentURL.setClass(activity, HomeViewActivity.class);
		activity.startActivity(intentURL);
		HomeViewActivity.instance9.onMessage(1, 0);
		activity.finish();
	    } else if (position == 3) {
		Intent intentURL = new Intent();
		intentURL.setClass(activity, HomeViewActivity.class);
		activity.startActivity(intentURL);
		HomeViewActivity.instance9.onMessage(1, 1);
		activity.finish();
	    } else if (position == 4) {
		// Returns quietly if the popup is missing; onCreate builds it before attaching this
		// listener.
		if (activity.menuPopup == null) {
		    return;
		}
		if (activity.menuPopup.isShowing()) {
		    activity.menuPopup.dismiss();
		} else {
		    // Offsetting by the toolbar's height from the bottom of the catalog list's window
		    // opens the popup just above the toolbar. For example, a 72-pixel toolbar puts the
		    // popup's bottom edge 72 pixels up.
		    int height = activity.toolbarGrid.getHeight();
		    
		    activity.menuPopup.showAtLocation((View) activity.findViewById(R.id.trademenu_catalog),
			    Gravity.BOTTOM, 0, height);
		}
	    }
	}
    }
