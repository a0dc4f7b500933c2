/*
 * When a market is picked in the future list dialog, its name becomes the title and its index the
 * indexID of a new fund list screen, and the current screen then finishes.
 */
package meldalix.fundActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

final class FutureDialogClickListener implements
		android.content.DialogInterface.OnClickListener {

	FutureDialogClickListener(FutureListActivity futurelistactivity) {
		activity = futurelistactivity;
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

	private FutureListActivity activity;
}
