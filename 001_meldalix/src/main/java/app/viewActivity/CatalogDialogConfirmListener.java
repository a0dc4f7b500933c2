/*
 * Dialog button listener that sets RESULT_OK on SystemSetActivity and clears its dialogShowing
 * flag; the activity keeps running, and the button index is not checked.
 */
package app.viewActivity;

import android.content.DialogInterface;

/**
 * 对话框确认监听器
 */
final class CatalogDialogConfirmListener implements
	android.content.DialogInterface.OnClickListener {
    private SystemSetActivity activity;
    
	CatalogDialogConfirmListener(SystemSetActivity systemSetActivity) {
		activity = systemSetActivity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// 设置返回标志
		activity.setResult(android.app.Activity.RESULT_OK);
		activity.dialogShowing = false;
	}
}
