/*
 * Hands the String[][] table carried in a message's obj to the result activity's list display.
 */
package meldalix.tradeActivity;

import android.os.Handler;
import android.os.Message;

final class QueryResultDataHandler extends Handler {
	private TradeQueryResultActivity activity;

	QueryResultDataHandler(TradeQueryResultActivity act) {
		activity = act;
	}

	@Override
	public final void handleMessage(Message message) {
		activity.showResultList((String[][]) message.obj);
	}
}
