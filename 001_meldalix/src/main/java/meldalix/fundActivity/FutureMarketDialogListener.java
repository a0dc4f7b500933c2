/*
 * Handles a pick in FutureListActivity's market dialog. Item 0 switches to SIFListActivity with
 * only the title, while items 1 to 3 start FutureListActivity anew with the chosen title and
 * "indexID". In both branches the current screen finishes, and any other index is ignored.
 */
package meldalix.fundActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

final class FutureMarketDialogListener implements DialogInterface.OnClickListener {
	private FutureListActivity activity;
	
	FutureMarketDialogListener(FutureListActivity activity) {
		this.activity=activity;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = null;
		Bundle bundle = null;
		switch (which) {
		case 0:
			intent = new Intent();
			bundle = new Bundle();
			bundle.putString("title", activity.futuresMarketNames[which]);
			intent.putExtras(bundle); // 添加到 intent
			intent.setClass(activity, SIFListActivity.class);
			activity.startActivity(intent);
			activity.finish();
			break;
		case 1:
		case 2:
		case 3:
			intent = new Intent();
			bundle = new Bundle();
			bundle.putString("title", activity.futuresMarketNames[which]);
			bundle.putInt("indexID", which);
			intent.putExtras(bundle); // 添加到 intent
			// The target is this same activity class, so choosing another market swaps in a fresh
			// screen with the new indexID instead of reloading the current one.
			intent.setClass(activity, FutureListActivity.class);
			activity.startActivity(intent);
			activity.finish();
			break;
		}
	}
}
