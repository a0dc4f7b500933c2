/*
 * Handles taps in the two-chart detail menu. Positions 0 to 4 each open an AppView for the current
 * stock, with the same four extras and a target chosen by position: 0 to 5, 1 to 6, 2 to 9, 3 to
 * 3, 4 to 4. After starting it, the detail popup is dismissed and this activity finishes. Any
 * other index does nothing.
 */
package meldalix.quoteActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import app.AppView;

final class TwoMinChartDetailClickListener implements OnItemClickListener {

	private TwoMinChartActivity activity;

	TwoMinChartDetailClickListener(TwoMinChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// The checks are a mix of separate ifs and one else-if, but i holds one value, so at most
		// one branch runs per tap.
		if (i == 0) {
			AppView appView = new AppView();
			Bundle bd = new Bundle();
			bd.putString("stkName", activity.stkName);
			bd.putString("stkCode", activity.stkCode);
			bd.putByte("stkMarketID", activity.stkMarketID);
			bd.putByte("stkType", activity.stkType);
			appView.putExtras(bd);
			appView.setTargetClass(activity, 5);
			activity.startActivity(appView);
			// The popup is dismissed before finish so it is not left attached to a window that is
			// closing.
			activity.detailMenuPopup.dismiss();
			activity.finish();
		}
		if (i == 1) {
			AppView appView = new AppView();
			Bundle bd = new Bundle();
			bd.putString("stkName", activity.stkName);
			bd.putString("stkCode", activity.stkCode);
			bd.putByte("stkMarketID", activity.stkMarketID);
			bd.putByte("stkType", activity.stkType);
			appView.putExtras(bd);
			appView.setTargetClass(activity, 6);
			activity.startActivity(appView);
			activity.detailMenuPopup.dismiss();
			activity.finish();
		} else if (i == 2) {
			AppView appView = new AppView();
			Bundle bd = new Bundle();
			bd.putString("stkName", activity.stkName);
			bd.putString("stkCode", activity.stkCode);
			bd.putByte("stkMarketID", activity.stkMarketID);
			bd.putByte("stkType", activity.stkType);
			appView.putExtras(bd);
			appView.setTargetClass(activity, 9);
			activity.startActivity(appView);
			activity.detailMenuPopup.dismiss();
			activity.finish();
		}
		if (i == 3) {
			AppView appView = new AppView();
			Bundle bd = new Bundle();
			bd.putString("stkName", activity.stkName);
			bd.putString("stkCode", activity.stkCode);
			bd.putByte("stkMarketID", activity.stkMarketID);
			bd.putByte("stkType", activity.stkType);
			appView.putExtras(bd);
			appView.setTargetClass(activity, 3);
			activity.startActivity(appView);
			activity.detailMenuPopup.dismiss();
			activity.finish();
		}
		if (i == 4) {
			AppView appView = new AppView();
			Bundle bd = new Bundle();
			bd.putString("stkName", activity.stkName);
			bd.putString("stkCode", activity.stkCode);
			bd.putByte("stkMarketID", activity.stkMarketID);
			bd.putByte("stkType", activity.stkType);
			appView.putExtras(bd);
			appView.setTargetClass(activity, 4);
			activity.startActivity(appView);
			activity.detailMenuPopup.dismiss();
			activity.finish();
		}
	}

}
