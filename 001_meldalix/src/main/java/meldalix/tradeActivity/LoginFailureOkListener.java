/*
 * Dialog button listener that sets RESULT_OK on the activity of the TradeLoginFailureHandler given
 * to it; it finishes nothing.
 */
package meldalix.tradeActivity;

import android.app.Activity;
import android.content.DialogInterface;

final class LoginFailureOkListener implements DialogInterface.OnClickListener {
	private TradeLoginFailureHandler owner;

	LoginFailureOkListener(TradeLoginFailureHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		this.owner.activity.setResult(Activity.RESULT_OK);
	}
}
