/*
 * Handles taps on the minute chart's menu popup. Each handled row opens a view for the current
 * stock and then dismisses menuPopup. Rows outside 0 to 4 match no branch, so the popup stays
 * open.
 */
package meldalix.quoteActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.AppView;

final class MinChartMenuClickListener implements AdapterView.OnItemClickListener {
	private MinChartActivity activity;
	
	MinChartMenuClickListener(MinChartActivity activityParam) {
		this.activity = activityParam;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows 0, 1, 3 and 4 pass the same four stock extras and differ only in the setTargetClass
		// value. Row 2 runs action 9 on the activity instead.
		if (position == 0) {
			AppView appview = new AppView();
			Bundle bundle = new Bundle();
			bundle.putString("stkName", activity.stockName);
			bundle.putString("stkCode", activity.stockCode);
			// marketId and stockType are stored with putByte, so the receiver must read them with
			// getByte under these keys; getInt would return its default instead.
			bundle.putByte("stkMarketID", activity.marketId);
			bundle.putByte("stkType", activity.stockType);
			appview.putExtras(bundle);
			// Rows 0, 1, 3 and 4 use codes 5, 6, 3 and 4. These are the same codes that openView
			// receives for the same rows in the minute chart's action grid for markets outside 3
			// to 7.
			appview.setTargetClass(activity, 5);
			activity.startActivity(appview);
			activity.menuPopup.dismiss();
		}
		if (position == 1) {
			AppView appview = new AppView();
			Bundle bundle = new Bundle();
			bundle.putString("stkName", activity.stockName);
			bundle.putString("stkCode", activity.stockCode);
			bundle.putByte("stkMarketID", activity.marketId);
			bundle.putByte("stkType", activity.stockType);
			appview.putExtras(bundle);
			appview.setTargetClass(activity, 6);
			activity.startActivity(appview);
			activity.menuPopup.dismiss();
		}
		if (position == 2) {
			// Code 9 matches what the action grid's row 2 passes to openView.
			MinChartActivity.openView(activity, 9);
			activity.menuPopup.dismiss();
		}
		if (position == 3) {
			AppView appview = new AppView();
			Bundle bundle = new Bundle();
			bundle.putString("stkName", activity.stockName);
			bundle.putString("stkCode", activity.stockCode);
			bundle.putByte("stkMarketID", activity.marketId);
			bundle.putByte("stkType", activity.stockType);
			appview.putExtras(bundle);
			appview.setTargetClass(activity, 3);
			activity.startActivity(appview);
			activity.menuPopup.dismiss();
		}
		if (position == 4) {
			AppView appview = new AppView();
			Bundle bundle = new Bundle();
			bundle.putString("stkName", activity.stockName);
			bundle.putString("stkCode", activity.stockCode);
			bundle.putByte("stkMarketID", activity.marketId);
			bundle.putByte("stkType", activity.stockType);
			appview.putExtras(bundle);
			appview.setTargetClass(activity, 4);
			activity.startActivity(appview);
			activity.menuPopup.dismiss();
		}
	}
}
