/*
 * When a fund market is picked in the SIF list dialog, its name becomes the title and its index
 * the indexID of a new fund list screen, and this screen then finishes.
 */
package meldalix.fundActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

final class SIFDialogClickListener implements
		android.content.DialogInterface.OnClickListener {

	SIFDialogClickListener(SIFListActivity sifactivity) {
		activity = sifactivity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("title", activity.fundMarkets[which]);
		bundle.putInt("indexID", which);
		intent.putExtras(bundle);
		intent.setClass(activity, FundListActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

	private SIFListActivity activity;
}
