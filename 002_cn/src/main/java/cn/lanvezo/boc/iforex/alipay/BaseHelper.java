package cn.lanvezo.boc.iforex.alipay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 支付相关的通用界面方法
 */
public class BaseHelper {

	/**
	 * 显示只有“确定”按钮的提示对话框，按下后交给listener处理
	 */
	public static void showDialogModule(Activity context, String title, String message, int icon,
			DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(context)
				.setIcon(icon)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(context.getString(cn.lanvezo.boc.iforex.R.string.button_ok), listener)
				.show();
	}
}
