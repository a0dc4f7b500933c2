package app.viewActivity;

import android.content.DialogInterface;

/**
 * 对话框确认监听器：关闭等待活动
 */
final class ExitConfirmListener implements
	android.content.DialogInterface.OnClickListener {
    private StationSwitchDialogHandler activity;
    
    ExitConfirmListener(StationSwitchDialogHandler stationSwitchDialogHandler) {
		activity = stationSwitchDialogHandler;
	}

	/**
	 * Finishes the waiting activity and clears the static instance so it no longer refers
	 * to that activity.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		// 关闭等待活动
    		activity.activity.finish();
		// 释放当前实例
		WaitingActivity.instance = null;
	}
}
