/*
 * Handles the confirm button of the delete-all dialog. It sets RESULT_OK and clears the shared
 * fund vector and the displayed rows, then refreshes the adapter. It also saves an empty
 * "fundOptionTab", so a later loadFunds finds nothing.
 */
package meldalix.fundActivity.myfund;

import android.app.Activity;
import android.content.DialogInterface;

import h.RecordStore;

/**
 * 基金自选股主窗口FlipView菜单中删除所有数据对话框的确定按钮事件
 */
final class MyFundOptionConfirmListener implements DialogInterface.OnClickListener{
	private MyFundOptionActivity activity;
	/**
	 * 构造函数
	 * activity 调用上下文的类的Activity对象
	 */
	MyFundOptionConfirmListener(MyFundOptionActivity activity){
		this.activity = activity;
	}


	@Override
	public final void onClick(DialogInterface dialog, int which) {
	    activity.setResult(Activity.RESULT_OK);
		MyFundOptionActivity.selectedFunds.removeAllElements();
		activity.catalogItems.clear();
		// Without this call the list view would keep showing rows whose data was just cleared.
		activity.catalogAdapter.notifyDataSetChanged();
		RecordStore.getInstance().saveField("fundOptionTab", "");
	}
}
