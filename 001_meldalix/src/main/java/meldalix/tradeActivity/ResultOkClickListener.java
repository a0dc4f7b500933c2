/*
 * Dialog button listener that marks the warrant activity, reached through the given failure
 * handler, with an OK result.
 */
package meldalix.tradeActivity;

import android.app.Activity;
import android.content.DialogInterface;

final class ResultOkClickListener implements DialogInterface.OnClickListener {
	private WarrantConnectFailHandler owner;

	ResultOkClickListener(WarrantConnectFailHandler handler) {
		owner = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.warrantActivity.setResult(Activity.RESULT_OK);
	}
}
