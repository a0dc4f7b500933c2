package meldalix.fundActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

/**
 * The dialog position picks both the title from fundMarketNames and the indexID passed on, so the
 * dialog items must keep the array's order.
 */
final class FutureDialogClickListener implements
		android.content.DialogInterface.OnClickListener {

	FutureDialogClickListener(FutureListActivity futurelistactivity) {
		activity = futurelistactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("title", activity.fundMarketNames[i]);
		bundle.putInt("indexID", i);
		intent.putExtras(bundle);
		intent.setClass(activity, FundListActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

	private FutureListActivity activity;
}
