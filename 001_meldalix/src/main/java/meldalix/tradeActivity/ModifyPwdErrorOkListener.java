package meldalix.tradeActivity;

import android.content.DialogInterface;

final class ModifyPwdErrorOkListener implements DialogInterface.OnClickListener {

	private ModifyPwdErrorHandler owner;

	ModifyPwdErrorOkListener(ModifyPwdErrorHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		// Only sets RESULT_OK. The dialog closes itself and the screen stays open.
		this.owner.activity.setResult(-1);
	}
}
