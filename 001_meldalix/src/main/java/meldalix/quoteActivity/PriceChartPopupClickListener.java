package meldalix.quoteActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.AppView;

/**
 * Handles taps in the detail popup. Every branch starts the next view, dismisses the popup and
 * finishes the activity, so detailPopup must be non-null whenever this fires.
 */
final class PriceChartPopupClickListener implements AdapterView.OnItemClickListener {
	private PriceChartActivity activity;

	PriceChartPopupClickListener(PriceChartActivity parentActivity) {
		this.activity = parentActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		Bundle localBundle;
		AppView appView;
		if (paramInt == 0) {
			localBundle = new Bundle();
			localBundle.putString("stkName", activity.stkNameStr);
			localBundle.putString("stkCode", activity.stockCode);
			localBundle.putByte("stkMarketID", activity.marketId);
			localBundle.putByte("stkType", activity.type);
			appView = new AppView();
			appView.putExtras(localBundle);
			appView.setTargetClass(activity, 5);
			activity.startActivity(appView);
			// Dismissing before finish keeps the popup window from outliving its activity.
			activity.detailPopup.dismiss();
			activity.finish();
		}
		// Positions 1 and 2 share one if/else chain and the rest are separate checks. Each tap
		// matches at most one position, so at most one branch runs.
		if (paramInt == 1) {
			localBundle = new Bundle();
			appView = new AppView();
			localBundle.putString("stkName", activity.stkNameStr);
			localBundle.putString("stkCode", activity.stockCode);
			localBundle.putByte("stkMarketID", activity.marketId);
			localBundle.putByte("stkType", activity.type);
			appView.putExtras(localBundle);
			appView.setTargetClass(activity, 6);
			activity.startActivity(appView);
			activity.detailPopup.dismiss();
			activity.finish();
		} else if (paramInt == 2) {
			// Position 2 runs an action instead of opening a view with stock extras.
			PriceChartActivity.openView(activity, 9);
			activity.detailPopup.dismiss();
			activity.finish();
		}
		if (paramInt == 3) {
			localBundle = new Bundle();
			appView = new AppView();
			localBundle.putString("stkName", activity.stkNameStr);
			localBundle.putString("stkCode", activity.stockCode);
			localBundle.putByte("stkMarketID", activity.marketId);
			localBundle.putByte("stkType", activity.type);
			appView.putExtras(localBundle);
			appView.setTargetClass(activity, 3);
			activity.startActivity(appView);
			activity.detailPopup.dismiss();
			activity.finish();
		}
		if (paramInt == 4) {
			localBundle = new Bundle();
			appView = new AppView();
			localBundle.putString("stkName", activity.stkNameStr);
			localBundle.putString("stkCode", activity.stockCode);
			localBundle.putByte("stkMarketID", activity.marketId);
			localBundle.putByte("stkType", activity.type);
			appView.putExtras(localBundle);
			appView.setTargetClass(activity, 4);
			activity.startActivity(appView);
			activity.detailPopup.dismiss();
			activity.finish();
		}

	}
}
