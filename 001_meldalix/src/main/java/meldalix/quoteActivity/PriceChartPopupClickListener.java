/*
 * Handles taps in PriceChartActivity's detail popup. Positions 0, 1, 3 and 4 each start an AppView
 * carrying the stock's name, code, market id and type, with target codes 5, 6, 3 and 4. Position 2
 * calls openView with code 9. After each launch the popup is dismissed and the activity finished.
 */
package meldalix.quoteActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.AppView;

final class PriceChartPopupClickListener implements AdapterView.OnItemClickListener {
	private PriceChartActivity activity;

	PriceChartPopupClickListener(PriceChartActivity parentActivity) {
		this.activity = parentActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		// bundle and appView are declared once and rebuilt inside each branch, so no extras carry
		// over between branches.
		Bundle bundle;
		AppView appView;
		if (position == 0) {
			bundle = new Bundle();
			bundle.putString("stkName", activity.stkNameStr);
			bundle.putString("stkCode", activity.stockCode);
			bundle.putByte("stkMarketID", activity.marketId);
			bundle.putByte("stkType", activity.type);
			appView = new AppView();
			appView.putExtras(bundle);
			appView.setTargetClass(activity, 5);
			activity.startActivity(appView);
			// detailPopup is dereferenced without a null check, so it must exist whenever this
			// listener fires.
			activity.detailPopup.dismiss();
			activity.finish();
		}
		// Position 0 is tested by a separate if, and 1 and 2 by an if/else-if pair. Since position
		// holds one value, at most one branch runs, and positions outside 0 to 4 do nothing.
		if (position == 1) {
			bundle = new Bundle();
			appView = new AppView();
			bundle.putString("stkName", activity.stkNameStr);
			bundle.putString("stkCode", activity.stockCode);
			bundle.putByte("stkMarketID", activity.marketId);
			bundle.putByte("stkType", activity.type);
			appView.putExtras(bundle);
			appView.setTargetClass(activity, 6);
			activity.startActivity(appView);
			activity.detailPopup.dismiss();
			activity.finish();
		} else if (position == 2) {
			PriceChartActivity.openView(activity, 9);
			activity.detailPopup.dismiss();
			activity.finish();
		}
		if (position == 3) {
			bundle = new Bundle();
			appView = new AppView();
			bundle.putString("stkName", activity.stkNameStr);
			bundle.putString("stkCode", activity.stockCode);
			bundle.putByte("stkMarketID", activity.marketId);
			bundle.putByte("stkType", activity.type);
			appView.putExtras(bundle);
			appView.setTargetClass(activity, 3);
			activity.startActivity(appView);
			activity.detailPopup.dismiss();
			activity.finish();
		}
		if (position == 4) {
			bundle = new Bundle();
			appView = new AppView();
			bundle.putString("stkName", activity.stkNameStr);
			bundle.putString("stkCode", activity.stockCode);
			bundle.putByte("stkMarketID", activity.marketId);
			bundle.putByte("stkType", activity.type);
			appView.putExtras(bundle);
			appView.setTargetClass(activity, 4);
			activity.startActivity(appView);
			activity.detailPopup.dismiss();
			activity.finish();
		}

	}
}
