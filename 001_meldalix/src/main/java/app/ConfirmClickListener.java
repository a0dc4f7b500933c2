/*
 * Positive-button listener for the dialog built by GtActivity.showErrorDialog; it sets the
 * activity result to RESULT_OK.
 */
package app;

import android.app.Activity;
import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener
{
	private GtActivity activity;

	ConfirmClickListener(GtActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog,
			int which)
	{
		// Clearing the flag lets showErrorDialog show again.
		activity.setResult(Activity.RESULT_OK);
		activity.dialogShowing = false;
	}
}
