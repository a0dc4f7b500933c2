/*
 * On any message, hides the result grid's panes if a grid exists. It then shows an alert with the
 * dialog_title heading, the connectfailed text and a confirm button whose listener is a
 * DialogResultClickListener built on this handler.
 */
package meldalix.tradeActivity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import app.GtActivity;

import app.viewActivity.R;

final class QueryResultFailureHandler extends Handler {
	final TradeQueryResultActivity activity;

	QueryResultFailureHandler(TradeQueryResultActivity act) {
		activity = act;
	}

	@Override
	public final void handleMessage(Message message) {
		// The grid is null before any result is built, so its panes are hidden only when one
		// exists.
		if (activity.resultGrid != null)
			activity.resultGrid.hideAllPanes();

		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setTitle(GtActivity.getResString(R.string.dialog_title));
		dialog.setMessage(GtActivity
				.getResString(R.string.connectfailed));
		dialog.setPositiveButton(GtActivity.getResString(R.string.btn_confirm),
				new DialogResultClickListener(this));
		dialog.create().show();
	}
}
