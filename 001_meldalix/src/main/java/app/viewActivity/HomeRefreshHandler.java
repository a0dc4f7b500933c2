/*
 * Hides HomeViewActivity's progress indicator whenever a message arrives; the message's fields are
 * never read.
 */
package app.viewActivity;

import android.os.Handler;
import android.os.Message;

/**
 * 关闭进度条消息处理器
 */
final class HomeRefreshHandler extends Handler {
	private HomeViewActivity activity;
	
	HomeRefreshHandler(HomeViewActivity homeViewActivity) {
		activity = homeViewActivity;
	}

	/**
	 * 消息处理：关闭进度条
	 */
	public final void handleMessage(Message msg) {
		activity.dismissProgress();
	}
}
