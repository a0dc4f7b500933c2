/*
 * Handles taps on a five-position grid of the buy/sell activity. Positions 0 to 3 start
 * HomeViewActivity and finish this activity, and positions 1 to 3 also send a pair of numbers to
 * HomeViewActivity.instance9.onMessage. Position 4 toggles popupWindow instead of leaving.
 */
package meldalix.tradeActivity.QuoteTransfer;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

final class PopupItemClickListener implements OnItemClickListener {
		private QuoteTransferBuySellActivity activity;
		
		PopupItemClickListener(QuoteTransferBuySellActivity activity) {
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
			// Returns quietly if the popup was never built.
			if (activity.popupWindow == null) {
			    return;
			}
			if (activity.popupWindow.isShowing()) {
			    activity.popupWindow.dismiss();
			} else {
			    // With Gravity.BOTTOM, the y offset raises the popup from the bottom of the
			    // scrollView's window by the toolbar grid's height, so it opens just above that
			    // grid. For example, a 60-pixel grid puts the popup's bottom edge 60 pixels up.
			    int height = activity.toolbarGrid.getHeight();
			    
			    activity.popupWindow.showAtLocation((View) activity.findViewById(R.id.scrollView),
				    Gravity.BOTTOM, 0, height);
			}
		    }
		}
	}
