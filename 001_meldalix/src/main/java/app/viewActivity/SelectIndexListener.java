/*
 * Stores the tapped row of the station choice dialog in WaitingActivity.selectedIndex;
 * SwitchStationListener later uses it as the row of AppConfig.menuItems.
 */
package app.viewActivity;

import android.content.DialogInterface;

/**
 * 选择项监听器：服务器站点
 */
final class SelectIndexListener implements
	android.content.DialogInterface.OnClickListener {
    private WaitingActivity activity;
    
	SelectIndexListener(WaitingActivity waitingActivity) {
		activity = waitingActivity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// 设置当前选择项索引
		activity.selectedIndex = which;
	}
}
