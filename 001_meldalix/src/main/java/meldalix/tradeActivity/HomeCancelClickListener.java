/*
 * Dialog button listener for the trade home screen that sets RESULT_CANCELED. It is the
 * counterpart of HomeExitClickListener, which sets RESULT_OK, resets the screen and leaves.
 */
package meldalix.tradeActivity;

import android.app.Activity;
import android.content.DialogInterface;

final class HomeCancelClickListener implements DialogInterface.OnClickListener {
	private TradeHomeActivity activity;

	HomeCancelClickListener(TradeHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		// The dialog closes and the screen stays open.
		this.activity.setResult(Activity.RESULT_CANCELED);
	}
}
