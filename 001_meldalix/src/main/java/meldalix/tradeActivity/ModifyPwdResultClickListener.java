package meldalix.tradeActivity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import app.viewActivity.HomeViewActivity;

final class ModifyPwdResultClickListener implements DialogInterface.OnClickListener {

	private TradeModifyPwdActivity activity;

	ModifyPwdResultClickListener(TradeModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		// -1 is Activity.RESULT_OK.
		this.activity.setResult(Activity.RESULT_OK);
		// clearing the flag lets showResultDialog show the next change's result
		this.activity.dialogShowing = false;
		this.activity.sendCleanMessage();
		// Only toolsBar.selectedIndex 1 logs out and returns home. Other values just close the dialog and
		// leave this screen open.
		switch (this.activity.toolsBar.selectedIndex) {
		case 1:
			app.AppConfig.tradeLoggedIn = false;
			Intent i = new Intent();
			i.setClass(activity, HomeViewActivity.class);
			this.activity.startActivity(i);
			this.activity.finish();
			// instance9 must already be set. startActivity does not create the new activity before
			// it returns.
			HomeViewActivity.instance9.onMessage(1, 1);

			break;
		default:
			break;
		}
	}
}
