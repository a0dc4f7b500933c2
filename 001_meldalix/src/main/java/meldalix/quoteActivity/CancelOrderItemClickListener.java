/*
 * Handles taps on the trade menu popup of L2CancleOrderActivity. Items 0, 1, 3 and 4 each put the
 * activity's current stock name, code, market id and type into a Bundle under stkName, stkCode,
 * stkMarketID and stkType. Each hands that Bundle to an AppView with its own target number, starts
 * it, then dismisses the popup and finishes the activity. Item 2 instead sets result code 9 before
 * dismissing and finishing, so the activity that started this one receives that code. Any other
 * index does nothing.
 */
package meldalix.quoteActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.AppView;

final class CancelOrderItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Owning activity: its stock fields are read on every tap, and its popup and lifecycle are
	 * closed from here.
	 */
	private L2CancleOrderActivity activity;

	CancelOrderItemClickListener(L2CancleOrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView adapterView, View view, int index, long l) {
		
		// These index checks are separate ifs rather than one chain, but index is a single value,
		// so at most one branch runs.
		if (index == 0) {
			AppView appView = new AppView();
			Bundle bundle = new Bundle();
			bundle.putString("stkName",activity. stockName);
			bundle.putString("stkCode", activity.stockCode);
			bundle.putByte("stkMarketID", activity.marketId);
			bundle.putByte("stkType", activity.stockType);
			appView.putExtras(bundle);
			appView.setTargetClass(activity, 5);
			activity.startActivity(appView);
			activity.tradeMenuPopup.dismiss();
			activity.finish();
			
		}
		
		if (index == 1) {
			AppView appView = new AppView();
			Bundle bundle = new Bundle();
			bundle.putString("stkName", activity.stockName);
			bundle.putString("stkCode", activity.stockCode);
			bundle.putByte("stkMarketID", activity.marketId);
			bundle.putByte("stkType", activity.stockType);
			appView.putExtras(bundle);
			appView.setTargetClass(activity, 6);
			activity.startActivity(appView);
			activity.tradeMenuPopup.dismiss();
			activity.finish();
		} else {
			if (index == 2) {
				activity.setResult(9);
				activity.tradeMenuPopup.dismiss();
				activity.finish();
			}
		}
		
		if (index == 3) {
			AppView appView = new AppView();
			Bundle bundle = new Bundle();
			bundle.putString("stkName", activity.stockName);
			bundle.putString("stkCode", activity.stockCode);
			bundle.putByte("stkMarketID", activity.marketId);
			bundle.putByte("stkType", activity.stockType);
			appView.putExtras(bundle);
			appView.setTargetClass(activity, 3);
			activity.startActivity(appView);
			activity.tradeMenuPopup.dismiss();
			activity.finish();
		}
		if (index == 4) {
			AppView appView = new AppView();
			Bundle bundle = new Bundle();
			bundle.putString("stkName", activity.stockName);
			bundle.putString("stkCode", activity.stockCode);
			bundle.putByte("stkMarketID", activity.marketId);
			bundle.putByte("stkType", activity.stockType);
			appView.putExtras(bundle);
			appView.setTargetClass(activity, 4);
			activity.startActivity(appView);
			activity.tradeMenuPopup.dismiss();
			activity.finish();
		}
		
	}
}
