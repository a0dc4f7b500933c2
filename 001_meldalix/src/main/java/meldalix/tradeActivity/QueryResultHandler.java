/*
 * Reacts to a command reply by hiding the grid's panes and then choosing a dialog.
 */
package meldalix.tradeActivity;

import android.os.Handler;
import android.os.Message;

final class QueryResultHandler extends Handler {
	private TradeQueryResultActivity activity;

	QueryResultHandler(TradeQueryResultActivity act) {
		activity = act;
	}

	@Override
	public final void handleMessage(Message message) {
		if (activity.resultGrid != null)
			activity.resultGrid.hideAllPanes();
		// A nonzero arg1 or any command type other than 4107 takes the error path, where obj must
		// be non-null.
		if (message.arg1 != 0 || activity.tradeService.getCommandType() != 4107){
			activity.showErrorDialog(message.obj.toString());
		}
		else
			activity.showOrderResultDialog(0);
	}
}
