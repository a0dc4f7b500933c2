/*
 * Handles the cancel button of the delete-all dialog. It only sets RESULT_CANCELED, which is
 * returned when the activity finishes; the list and the stored funds stay as they were.
 */
package meldalix.fundActivity.myfund;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 基金自选股主窗口FlipView菜单中删除所有数据对话框的取消按钮事件
 */
final class MyFundOptionCancelListener implements DialogInterface.OnClickListener{
	private MyFundOptionActivity activity;
	/**
	 * 构造函数
	 * activity 调用上下文的类的Activity对象
	 */
	MyFundOptionCancelListener(MyFundOptionActivity activity){
		this.activity = activity;
	}


	@Override
	public final void onClick(DialogInterface dialog, int which) {
			activity.setResult(Activity.RESULT_CANCELED);
		}
}
