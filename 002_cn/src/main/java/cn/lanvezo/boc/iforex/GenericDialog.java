package cn.lanvezo.boc.iforex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * 通用对话框
 */
public class GenericDialog {

	/**
	 * 退出确认：确定后向Receiver发广播，由它带退出标记回到启动页面结束应用
	 */
	public static void onExitApp(final BaseActivity activity) {
		new AlertDialog.Builder(activity)
				.setTitle(activity.getText(R.string.app_name))
				.setMessage(activity.getText(R.string.app_quit_reminding))
				.setPositiveButton(activity.getText(R.string.button_ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.sendBroadcast(new Intent(activity, Receiver.class));
					}
				})
				.setNegativeButton(activity.getText(R.string.button_cancel), null)
				.show();
	}
}
