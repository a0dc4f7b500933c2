package app.viewActivity;

import android.content.DialogInterface;

final class DismissDialogListener implements  DialogInterface.OnClickListener {
	private SystemOptionClickListener owner;

	DismissDialogListener(SystemOptionClickListener paramCityConfirmListener) {
		this.owner = paramCityConfirmListener;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// Only dismisses the dialog; the stored SystemOptionClickListener is not used here.
		paramDialogInterface.dismiss();
	}
}
