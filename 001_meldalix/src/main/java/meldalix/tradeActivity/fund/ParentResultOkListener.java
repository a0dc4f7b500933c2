package meldalix.tradeActivity.fund;

import android.content.DialogInterface;

/**
 * Accepting the failure dialog sets RESULT_OK on the parent handler's activity.
 */
final class ParentResultOkListener implements DialogInterface.OnClickListener {
	private ConnectFailHandler parent;

	ParentResultOkListener(ConnectFailHandler paramConnectFailHandler) {
		this.parent = paramConnectFailHandler;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		this.parent.activity.setResult(-1);
	}
}
