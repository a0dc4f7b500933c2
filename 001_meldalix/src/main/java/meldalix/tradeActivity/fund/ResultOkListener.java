/*
 * Dialog button listener that sets RESULT_OK on the activity held by the given
 * ConnectFailedHandler; it does not finish anything itself.
 */
package meldalix.tradeActivity.fund;

import android.app.Activity;
import android.content.DialogInterface;

final class ResultOkListener implements DialogInterface.OnClickListener
{
	ResultOkListener(ConnectFailedHandler activity)
	{
		this.activity = activity;
	}
	public final void onClick(DialogInterface dialog, int which)
	{
		this.activity.activity.setResult(Activity.RESULT_OK);
	}
	private ConnectFailedHandler	activity;
}
