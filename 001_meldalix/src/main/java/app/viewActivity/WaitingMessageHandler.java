package app.viewActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 等待消息处理器
 */
final class WaitingMessageHandler extends Handler {
	private WaitingActivity activity;

	WaitingMessageHandler(WaitingActivity waitingActivity) {
        	activity = waitingActivity;
	}

	/**
	 * Dispatches on msg.obj. "2" or "3" opens the update screen with that flag. Both login strings
	 * set state to 1 first. Anything else, null included, goes to the home screen.
	 */
	public final void handleMessage(Message msg) {
		// 是否更新状态
		if ("2".equals(msg.obj) || "3".equals(msg.obj)) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("flag", msg.obj.toString());
			bundle.putString("noticeInfo",
				activity.connection.updateMsg);
			bundle.putString("updateUrl",
				activity.connection.updateUrl);
			intent.putExtras(bundle);
			intent.setClass(activity, UpdateAppActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
		else if ("requestLoginAuth".equals(msg.obj)) {
			activity.state = 1;
			WaitingActivity.startLoginRequest(activity);
		}
		else if ("HB_oldReg".equals(msg.obj)) {
			activity.state = 1;
			activity.startLoginAuth();
		}
		else {
        	// 进入首页
			Intent intent = new Intent();
			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
