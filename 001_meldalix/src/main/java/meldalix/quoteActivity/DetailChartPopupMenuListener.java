/*
 * Handles taps in the top popup of a DetailChartActivity. Each of indexes 0 to 4 opens another
 * page for the current stock, dismisses topPopup and finishes the detail screen. Indexes 0, 1, 3
 * and 4 build an AppView carrying the stock name, code, market id and type, and differ only in the
 * target code. Index 2 goes through the activity's openAppView helper. Any other index does
 * nothing.
 */
package meldalix.quoteActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.AppView;

final class DetailChartPopupMenuListener implements AdapterView.OnItemClickListener {
	private DetailChartActivity activity;

	DetailChartPopupMenuListener(DetailChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int pos,
			long position) {
		// The checks are one if, then an if/else-if chain covering 1 to 3, then a separate if for
		// 4. Since pos holds a single value, at most one branch runs.
		if (pos == 0) {
			AppView appView = new AppView();
			Bundle bundle = new Bundle();
			bundle.putString("stkName", this.activity.stockName);
			bundle.putString("stkCode", this.activity.stockCode);
			bundle.putByte("stkMarketID", this.activity.marketId);
			bundle.putByte("stkType", this.activity.stockType);
			appView.putExtras(bundle);
			// Target code 5 here; the same bundle goes to 6 for index 1, 3 for index 3 and 4 for
			// index 4.
			appView.setTargetClass(this.activity, 5);
			this.activity.startActivity(appView);
			// The popup is dismissed after the new page is started and before finish, so it is
			// closed while its host activity is still alive.
			this.activity.topPopup.dismiss();
			this.activity.finish();
		}
		if (pos == 1) {
			AppView appView = new AppView();
			Bundle bundle = new Bundle();
			bundle.putString("stkName", this.activity.stockName);
			bundle.putString("stkCode", this.activity.stockCode);
			bundle.putByte("stkMarketID", this.activity.marketId);
			bundle.putByte("stkType", this.activity.stockType);
			appView.putExtras(bundle);
			appView.setTargetClass(this.activity, 6);
			this.activity.startActivity(appView);
			this.activity.topPopup.dismiss();
			this.activity.finish();
		} else if (pos == 2) {
			// Position 2 opens page 9 through the activity helper, then closes topPopup.
			DetailChartActivity.openAppView(this.activity, 9);
			this.activity.topPopup.dismiss();
			this.activity.finish();
		} else if (pos == 3) {
			AppView appView = new AppView();
			Bundle bundle = new Bundle();
			bundle.putString("stkName", this.activity.stockName);
			bundle.putString("stkCode", this.activity.stockCode);
			bundle.putByte("stkMarketID", this.activity.marketId);
			bundle.putByte("stkType", this.activity.stockType);
			appView.putExtras(bundle);
			appView.setTargetClass(this.activity, 3);
			this.activity.startActivity(appView);
			this.activity.topPopup.dismiss();
			this.activity.finish();
		}
		if (pos == 4) {
			AppView appView = new AppView();
			Bundle bundle = new Bundle();
			bundle.putString("stkName", this.activity.stockName);
			bundle.putString("stkCode", this.activity.stockCode);
			bundle.putByte("stkMarketID", this.activity.marketId);
			bundle.putByte("stkType", this.activity.stockType);
			appView.putExtras(bundle);
			appView.setTargetClass(this.activity, 4);
			this.activity.startActivity(appView);
			this.activity.topPopup.dismiss();
			this.activity.finish();
		}
	}
}
