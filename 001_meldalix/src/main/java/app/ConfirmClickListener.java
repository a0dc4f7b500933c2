package app;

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
		// -1 is RESULT_OK; clearing the flag lets showErrorDialog show again.
		activity.setResult(-1);
		activity.dialogShowing = false;
	}
}
