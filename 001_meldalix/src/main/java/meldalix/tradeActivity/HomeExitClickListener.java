/*
 * Dialog button listener that leaves trade: it sets RESULT_OK, calls reset on the trade home
 * screen, finishes that screen and starts HomeViewActivity.
 */
package meldalix.tradeActivity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import app.viewActivity.HomeViewActivity;

final class HomeExitClickListener implements DialogInterface.OnClickListener {
	private TradeHomeActivity activity;

	HomeExitClickListener(TradeHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		this.activity.setResult(Activity.RESULT_OK);
		this.activity.reset();
		// finish only schedules the activity to close, so startActivity can still be called on it
		// afterwards.
		this.activity.finish();
		Intent i = new Intent();
		i.setClass(activity, HomeViewActivity.class);
		this.activity.startActivity(i);
	}
}
