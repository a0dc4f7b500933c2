/*
 * Handles the tab choice dialog on the SIF list screen. Index 0 reopens the SIF list titled with
 * futureMarkets[0] and no indexID, while indexes 1 to 3 open the future list with that market's
 * name and index. Both paths finish the current screen, and any other index does nothing.
 */
package meldalix.fundActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

final class SIFTabDialogClickListener implements
		android.content.DialogInterface.OnClickListener {

	SIFTabDialogClickListener(SIFListActivity sifactivity) {
		activity = sifactivity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		default:
			return;

		case 0: // '\0'
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("title", activity.futureMarkets[which]);
			intent.putExtras(bundle);
			intent.setClass(activity, SIFListActivity.class);
			activity.startActivity(intent);
			activity.finish();
			return;

		case 3: // '\003'
		case 1: // '\001'
		case 2: // '\002'
			Intent intent1 = new Intent();
			Bundle bundle1 = new Bundle();
			bundle1.putString("title", activity.futureMarkets[which]);
			bundle1.putInt("indexID", which);
			intent1.putExtras(bundle1);
			intent1.setClass(activity, FutureListActivity.class);
			activity.startActivity(intent1);
			activity.finish();
			return;
		}
	}

	private SIFListActivity activity;
}
