/*
 * When the waiting dialog is cancelled, dismisses it, finishes WaitingActivity and clears the
 * static WaitingActivity.instance reference.
 */
package app.viewActivity;

import android.content.DialogInterface;

/**
 * 等待对话框取消监听器
 */
final class WaitingCancelListener implements
	android.content.DialogInterface.OnCancelListener {
    private WaitingActivity activity;
    
	WaitingCancelListener(WaitingActivity waitingActivity) {
		activity = waitingActivity;
	}

	public final void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		// 关闭当前活动
		activity.finish();
		// 释放当前活动
        WaitingActivity.instance = null;
	}
}
