/*
 * Dialog button listener that holds a handler rather than the activity; on click it reads the
 * handler's activity and marks its result OK.
 */
package meldalix.tradeActivity.fund;

import android.app.Activity;
import android.content.DialogInterface;

final class ParentResultOkListener implements DialogInterface.OnClickListener {
	private ConnectFailHandler parent;

	ParentResultOkListener(ConnectFailHandler parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.parent.activity.setResult(Activity.RESULT_OK);
	}
}
