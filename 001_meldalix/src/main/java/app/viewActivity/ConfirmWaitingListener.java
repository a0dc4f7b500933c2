package app.viewActivity;

import android.content.DialogInterface;

/**
 * 设置返回标志
 */
final class ConfirmWaitingListener implements
	android.content.DialogInterface.OnClickListener {
    private WaitingActivity activity;
    
	ConfirmWaitingListener(WaitingActivity waitingActivity) {
		activity = waitingActivity;
	}

	/**
	 * RESULT_OK is set before finish so that it reaches the caller, and resetDialogShowing runs afterwards.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		// 设置返回标志
		activity.setResult(android.app.Activity.RESULT_OK);
		// 关闭当前活动
		activity.finish();
		WaitingActivity.resetDialogShowing(activity);
	}
}
