package meldalix.tradeActivity;

import android.app.Activity;
import android.content.DialogInterface;

final class QueryResultConfirmClickListener implements
		DialogInterface.OnClickListener {
	private TradeQueryResultActivity activity;

	QueryResultConfirmClickListener(TradeQueryResultActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		activity.setResult(Activity.RESULT_OK);

		switch (activity.queryType) {
		case 6:
			if (activity.resultShown) {
				if (activity.resultGrid != null) {
					activity.resultGrid.clear();
					activity.resetResultView();
				}

				activity.resetCondition();
				activity.showProgress();
				activity.showListPane();
				activity.hideDetailPane();
			}
			break;

		default:
			break;
		}
	}

}
