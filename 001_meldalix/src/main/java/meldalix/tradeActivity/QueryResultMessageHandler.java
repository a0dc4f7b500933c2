/*
 * Hides the result grid's panes when a grid exists, then shows the order result dialog, passing
 * the message's what code.
 */
package meldalix.tradeActivity;

import android.os.Handler;
import android.os.Message;

final class QueryResultMessageHandler extends Handler {
	private TradeQueryResultActivity activity;

	QueryResultMessageHandler(TradeQueryResultActivity act) {
		activity = act;
	}

	@Override
	public final void handleMessage(Message message) {
		if (activity.resultGrid != null)
			activity.resultGrid.hideAllPanes();
		activity.showOrderResultDialog(message.what);
	}
}
