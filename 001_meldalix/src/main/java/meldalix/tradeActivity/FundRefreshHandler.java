package meldalix.tradeActivity;

import android.os.Handler;
import android.os.Message;

final class FundRefreshHandler extends Handler {

	private TradeFundManageActivity activity;

	FundRefreshHandler(TradeFundManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// The bank list has come for a transfer mode that onMessage left unbuilt: the mode's view
		// is built now (sendQuery sends nothing in those modes).
		this.activity.toolsBar.selectedIndex = this.activity.mode;
		this.activity.setupModeView();
	}
}
