package meldalix.tradeActivity;

import android.os.Handler;
import android.os.Message;

final class FundRefreshHandler extends Handler {

	private TradeFundManageActivity activity;

	FundRefreshHandler(TradeFundManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		// tabState.index is set from selectedTab first. Keep this ahead of refreshData.
		this.activity.toolsBar.selectedIndex = this.activity.mode;
		this.activity.sendQuery();
	}
}
