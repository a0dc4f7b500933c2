/*
 * On a button press, it dismisses this dialog and then opens the station dialog through
 * WaitingActivity on owner.activity.
 */
package app.viewActivity;

import android.content.DialogInterface;

final class WaitingDismissListener implements DialogInterface.OnClickListener{
	private StationSwitchDialogHandler owner;
	
		WaitingDismissListener(StationSwitchDialogHandler owner) {
			this.owner = owner;
		}

		@Override
		public final void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			WaitingActivity.showStationDialog(owner.activity);
		}
}
