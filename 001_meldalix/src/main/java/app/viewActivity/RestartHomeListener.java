/*
 * On a dialog button press, it starts HomeViewActivity with a boolean extra "restart" set to true.
 * It then finishes the activity held by the SystemOptionClickListener owner and dismisses the
 * dialog.
 */
package app.viewActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

final class RestartHomeListener implements DialogInterface.OnClickListener {
	private SystemOptionClickListener owner;
	
	RestartHomeListener(SystemOptionClickListener cityConfirmListener) {
		this.owner = cityConfirmListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		Intent intent = new Intent();
		intent.setClass(owner.activity, HomeViewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("restart", true);
		intent.putExtras(bundle);			
		owner.activity.startActivity(intent);
		owner.activity.finish();
		// The dialog is dismissed only after the new home screen has been started and the owner
		// finished.
		dialog.dismiss();
	}
}
