/*
 * Dialog button listener that closes the dialog it was clicked in.
 */
package meldalix.accountanalysis;

import android.content.DialogInterface;

/**
 * 关闭对话框
 * */
final class DismissDialogListener implements DialogInterface.OnClickListener {

	/* 模拟账户设置类 */
	private AccountSettingActivity activity;

	DismissDialogListener(AccountSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is not checked, so every button wired to this listener just dismisses.
		dialog.dismiss();
	}
}
