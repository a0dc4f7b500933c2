/*
 * Forwards every message to HomeViewActivity.onRefresh on the thread of this handler's looper,
 * ignoring its contents.
 */
package app.viewActivity;

import android.os.Handler;
import android.os.Message;

/**
 * 刷新消息处理器
 */
final class HomeTaskHandler extends Handler {
	private HomeViewActivity activity;
	
	HomeTaskHandler(HomeViewActivity homeViewActivity) {
		activity = homeViewActivity;
	}

	/**
	 * 消息处理：刷新
	 */
	public final void handleMessage(Message msg) {
		activity.onRefresh();
	}
}
