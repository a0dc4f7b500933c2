package app;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener
{
	private GtActivity activity;

	ConfirmClickListener(GtActivity paramGtActivity)
	{
		activity = paramGtActivity;
	}

	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt)
	{
		// -1 is RESULT_OK; clearing the flag lets showErrorDialog show again.
		activity.setResult(-1);
		activity.dialogShowing = false;
	}
}
