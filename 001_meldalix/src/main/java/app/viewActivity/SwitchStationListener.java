/*
 * Applies the chosen server station and restarts the app. It picks the service URL from
 * AppConfig.menuItems and writes it into the systemTab record in RecordStore. It also writes the
 * URL into the quoteaddTab record, if present. Then it relaunches WaitingActivity in a new task
 * and kills the process.
 */
package app.viewActivity;

import android.content.DialogInterface;
import android.content.Intent;

import app.AppConfig;
import app.util.StringUtil;
import h.RecordStore;

/**
 * 对话框确认监听器：选择切换站点
 */
final class SwitchStationListener implements
	android.content.DialogInterface.OnClickListener {
    private WaitingActivity activity;
    
	SwitchStationListener(WaitingActivity waitingActivity) {
		activity = waitingActivity;
	}

	public final void onClick(DialogInterface dialog, int which) {
            // 是否已初始化
            if (AppConfig.initDone) {
                    // 已经初始化，则使用第3列
                AppConfig.serviceUrl = AppConfig.menuItems[activity.selectedIndex][2];
            }
            else {
                    // 还未初始化，则使用第2列
                AppConfig.serviceUrl = AppConfig.menuItems[activity.selectedIndex][1];
            }
            dialog.dismiss();
            // 从记录存储器中得到系统设置
            String sys1 = RecordStore.getInstance().getField("systemTab");
            // When no settings are stored, the current AppConfig.tabIndex and theme 0 are kept.
            int tabIndex = AppConfig.tabIndex;
            int themeIndex = 0;
            // A stored value such as "2|1|oldUrl|1" gives tabIndex 2 and themeIndex 1, and the new
            // record becomes "2|1|newUrl|1". A first or second field that is not a number throws
            // NumberFormatException before anything is saved.
            if (sys1 != null && sys1.equals("null") == false &&
                    sys1.equals("") == false) {
                String sys2[] = StringUtil.splitString(sys1, "|");
                tabIndex = Integer.parseInt(sys2[0]);
                themeIndex = Integer.parseInt(sys2[1]);
            }
            // 构造新的系统设置
            sys1 = tabIndex + "|" + themeIndex + "|" + AppConfig.serviceUrl +
                    "|" + 1;
            // 保存设置到记录存储器中
            RecordStore.getInstance().saveField("systemTab", sys1);
            // 从记录存储器中得到行情地址设置
            sys1 = RecordStore.getInstance().getField("quoteaddTab");
            // Everything from the first "||" onward is kept and prefixed with the new URL, so
            // "old||rest" becomes "newUrl||rest". A value without "||" is left unchanged.
            if (sys1 != null && sys1.indexOf("||") != -1) {
                    // 构造新的值
                sys1 = sys1.substring(sys1.indexOf("||"));
                sys1 = AppConfig.serviceUrl + sys1;
                // 保存行情地址设置
                RecordStore.getInstance().saveField("quoteaddTab", sys1);
            }
            // 重新启动等待活动
            Intent intent = new Intent();
            intent.setClass(activity, WaitingActivity.class);
            // The relaunch is queued before the kill, so the new WaitingActivity starts in a fresh
            // process.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.finish();
            // 释放当前实例
            WaitingActivity.instance = null;
            // 结束当前进程
            android.os.Process.killProcess(android.os.Process.myPid());
	}
}
