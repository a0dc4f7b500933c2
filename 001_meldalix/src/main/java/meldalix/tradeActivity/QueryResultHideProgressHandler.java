/*
 * On any message, hides the result activity's button pane and ignores the message's content.
 */
package meldalix.tradeActivity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class QueryResultHideProgressHandler extends Handler {
	private TradeQueryResultActivity activity;

	QueryResultHideProgressHandler(TradeQueryResultActivity act) {
		activity = act;
	}

	@Override
	public final void handleMessage(Message message) {
		activity.btnPane.setVisibility(View.GONE);
	}
}
