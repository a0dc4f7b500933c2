/*
 * Handles a pick in the fund-market dialog by starting FundListActivity again, with the chosen
 * market's name as "title" and its position as "indexID", then finishing the current screen so the
 * new one replaces it.
 */
package meldalix.fundActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

final class FundMarketDialogListener implements DialogInterface.OnClickListener {
	private FundListActivity activity;
	
	FundMarketDialogListener(FundListActivity activity) {
		this.activity=activity;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("title", activity.fundMarketNames[which]);
		bundle.putInt("indexID", which);
		intent.putExtras(bundle);
		intent.setClass(activity, FundListActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
