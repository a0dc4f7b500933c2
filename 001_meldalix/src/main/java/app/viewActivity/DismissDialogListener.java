package app.viewActivity;

import android.content.DialogInterface;

final class DismissDialogListener implements  DialogInterface.OnClickListener {
	private SystemOptionClickListener owner;

	DismissDialogListener(SystemOptionClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only dismisses the dialog; the stored SystemOptionClickListener is not used here.
		dialog.dismiss();
	}
}
