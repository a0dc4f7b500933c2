/*
 * Shuts the app down after the exit dialog is confirmed. It resets the quote engine, closes
 * RecordStore, sets HomeViewActivity.destroyed, and cancels all requests. It then resets any live
 * trade home screen and stops any running download service. Last, it clears both static home
 * references, finishes the activity and kills its own process.
 */
package app.viewActivity;

import android.content.DialogInterface;

import app.protocol.QuoteDataEngine;
import meldalix.download.app.DownLoadService;
import meldalix.http.RequestSender;
import meldalix.tradeActivity.TradeHomeActivity;
import h.RecordStore;

/**
 * 对话框确认监听器
 */
final class ExitAppListener implements
	android.content.DialogInterface.OnClickListener {
    private HomeViewActivity activity;
    
	ExitAppListener(HomeViewActivity homeViewActivity) {
		activity = homeViewActivity;
	}

	public final void onClick(DialogInterface dialog, int which) {
			// 初始化推送数据
            QuoteDataEngine.getInstance().reset();
            // 关闭存储管理器
            RecordStore.getInstance().close();
            // 设置已销毁标志
            HomeViewActivity.destroyed = true;
            // 关闭所有连接器实例
            RequestSender.cancelAll();
            if (TradeHomeActivity.current != null) {
                TradeHomeActivity.current.reset();
            }
            // 是否下载服务
            if (DownLoadService.instance != null) {
				DownLoadService.instance.stopSelf();
			}
			// 关闭当前活动
            HomeViewActivity.instance = null;
            HomeViewActivity.instance9 = null;
            activity.finish();
    		// Killing the process ends it at once, so every cleanup step has to come before this
    		// line. HeartbeatHandler ignores replies once destroyed is true.
    		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
