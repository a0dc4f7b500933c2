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
		// toolsBar.selectedIndex is set from mode first. Keep this ahead of sendQuery.
		this.activity.toolsBar.selectedIndex = this.activity.mode;
		this.activity.sendQuery();
	}
}
