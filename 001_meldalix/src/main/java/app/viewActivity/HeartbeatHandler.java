/*
 * Receives pushed news bytes, caches them on HomeViewActivity and parses them, then restarts
 * polling. It cancels the old timer and request and schedules one PollTask on a new Timer. It does
 * nothing after destroyed is set.
 */
package app.viewActivity;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;

import meldalix.http.RequestSender;

/**
 * 推送数据回调消息处理器
 */
final class HeartbeatHandler extends Handler {
	final HomeViewActivity activity;

	HeartbeatHandler(HomeViewActivity homeViewActivity) {
		activity = homeViewActivity;
	}

	public final void handleMessage(Message msg) {
		// 是否已销毁
		if (HomeViewActivity.destroyed == false) {
			// 缓存响应数据
			activity.bs = (byte[]) msg.obj;
			// 解析响应数据
			HomeViewActivity.handleNewsData(activity, activity.bs);
			// 取消定时器
			activity.refreshTimer.cancel();
			// 关闭请求
			RequestSender.cancel(activity.requestId);
			// 构造计时器及任务，并启动定时器
			activity.refreshTimer = new Timer();
			PollTask pollTask =	new PollTask(this);
			// 300000 ms is five minutes. The task runs once, so each reply sets up the next poll.
			activity.refreshTimer.schedule(pollTask, 300000L);
		}
	}

}
