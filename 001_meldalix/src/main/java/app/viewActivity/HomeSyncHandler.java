/*
 * On any message, reloads the news page data for HomeViewActivity and then rebuilds its layout, in
 * that order.
 */
package app.viewActivity;

import android.os.Handler;
import android.os.Message;

/**
 * 标签同步消息处理器
 */
final class HomeSyncHandler extends Handler {
	private HomeViewActivity activity;
	
	HomeSyncHandler(HomeViewActivity homeViewActivity) {
		activity = homeViewActivity;
	}

	/**
	 * 消息处理：同步标签数据并更新布局
	 */
	public final void handleMessage(Message msg) {
		HomeViewActivity.loadNewsPage(activity);
		activity.updateLayout();
	}
}
