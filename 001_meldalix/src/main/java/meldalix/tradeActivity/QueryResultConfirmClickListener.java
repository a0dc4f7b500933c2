/*
 * Handles a dialog's positive button on the query result screen. It marks the result OK and, for
 * query type 6 while results are shown, drops the grid and resets paging.
 */
package meldalix.tradeActivity;

import android.view.View;

import android.app.Activity;
import android.content.DialogInterface;

final class QueryResultConfirmClickListener implements
		DialogInterface.OnClickListener {
	private TradeQueryResultActivity activity;

	QueryResultConfirmClickListener(TradeQueryResultActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.setResult(Activity.RESULT_OK);

		switch (activity.queryType) {
		case 6:
			if (activity.resultShown) {
				if (activity.resultGrid != null) {
					activity.resultGrid.removeViews();
					activity.resultGrid = null;
				}

				// Paging restarts at page 1, and the list pane shows with the progress while the
				// button pane hides.
				activity.pageNo = 1;
				activity.showProgress();
				activity.listPane.setVisibility(View.VISIBLE);
				activity.btnPane.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}
	}

}
