/*
 * Forwards every message to HomeViewActivity.onLoaded; the message's what and obj are never read.
 */
package app.viewActivity;

import android.os.Handler;
import android.os.Message;

/**
 * 检查更新消息处理器
 */
final class HomeUpdateHandler extends Handler {
	private HomeViewActivity activity;
	
	HomeUpdateHandler(HomeViewActivity homeViewActivity) {
		activity = homeViewActivity;
	}

	/**
	 * 消息处理：检查更新
	 */
	public final void handleMessage(Message msg) {
		activity.onLoaded();
	}
}
