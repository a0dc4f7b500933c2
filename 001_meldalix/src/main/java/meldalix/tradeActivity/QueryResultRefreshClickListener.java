/*
 * Handles the positive button of a dialog on the result screen. It marks the result OK, reads the
 * selected row and sends a follow-up request through the trade service. Type 6 reads grid cells by
 * column title and sends a verify, type 12 reads the raw row by column index and sends a cancel,
 * and other types only set the result.
 */
package meldalix.tradeActivity;

import android.app.Activity;
import android.content.DialogInterface;

import app.GtActivity;

import app.viewActivity.R;

final class QueryResultRefreshClickListener implements
		DialogInterface.OnClickListener {
	private TradeQueryResultActivity activity;

	QueryResultRefreshClickListener(TradeQueryResultActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String resultTitles[] = GtActivity
				.getResStringArray(R.array.TradeQueryResultActivity_result_list_titles);
		activity.setResult(Activity.RESULT_OK);
		// the progress shows while a request is out: a row without the cells sends none
		switch (activity.queryType) {
		case 6:
			// The account comes from the first title's column and falls back to the second title's
			// column when that cell is absent.
			String accounts = activity.resultGrid.getCell(resultTitles[0],
					activity.selectedRow);

			if (accounts == null)
				accounts = activity.resultGrid.getCell(resultTitles[1],
						activity.selectedRow);

			if (accounts != null) {
				String providerCode = "";
				String accountType = activity.resultGrid.getCell(resultTitles[2],
						activity.selectedRow);
				if (accountType != null) {
					String accountTypes[] = GtActivity
							.getResStringArray(R.array.TradeQueryResultActivity_acctount_types);

					if (accountType.equals(accountTypes[0]))
						providerCode = "";
					else if (accountType.equals(accountTypes[1]))
						providerCode = "";
					else if (accountType.equals(accountTypes[2]))
						providerCode = "";
					else if (accountType.equals(accountTypes[3]))
						providerCode = "";
					else if (accountType.equals(accountTypes[4]))
						providerCode = "";
				}
				String moneyType = activity.resultGrid.getCell(resultTitles[3],
						activity.selectedRow);

				// Old views are removed and the grid reference is cleared before progress shows,
				// so the reply builds a fresh grid.
				if (activity.listPane.getChildCount() > 0) {
					activity.listPane.removeAllViews();
					activity.resultGrid = null;
				}
				activity.showProgress();
				activity.tradeService
						.sendVerify(Integer.parseInt(providerCode), accounts, activity.password,
								moneyType, activity);
			}
			break;

		case 12:
			// the first row of resultRows holds the column titles
			String row[] = activity.resultRows[activity.selectedRow + 1];
			// Slots 0, 1 and 3 of columnIndexes give the name, type and money type columns, and
			// slot 2 is not read here.
			String acctName = row[activity.columnIndexes[0]];
			String acctType = row[activity.columnIndexes[1]];
			String moneyType = row[activity.columnIndexes[3]];

			if (activity.listPane.getChildCount() > 0) {
				activity.listPane.removeAllViews();
				activity.resultGrid = null;
			}

			activity.showProgress();
			// Unlike type 6, the reply target is activityRef and the values come from the raw rows
			// rather than the grid.
			activity.tradeService.sendCancel(activity.userType, activity.userName, activity.password,
					acctType, acctName, moneyType, activity.activityRef);
			break;
		}
	}

}
