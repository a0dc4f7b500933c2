/*
 * On any message, builds and shows a new dialog on WaitingActivity offering exit or a station
 * switch. Exit goes to ExitConfirmListener, which finishes the waiting activity and clears
 * WaitingActivity.instance. Switch goes to WaitingDismissListener. The message contents are never
 * read.
 */
package app.viewActivity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import app.GtActivity;

/**
 * 切换站点消息处理器
 */
final class StationSwitchDialogHandler extends Handler {
    final WaitingActivity activity;

    StationSwitchDialogHandler(WaitingActivity waitingActivity) {
        activity = waitingActivity;
    }

    public final void handleMessage(Message msg) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(GtActivity.getResString(
                    R.string.WaitingActivity_dialog_title));
            builder.setMessage(GtActivity.getResString(
                    R.string.WaitingActivity_dialog_message));
            builder.setPositiveButton(
                    GtActivity.getResString(R.string.btn_exit),
                    new ExitConfirmListener(this));
            builder.setNegativeButton(
                    GtActivity.getResString(R.string.WaitingActivity_switch_station),
                    new WaitingDismissListener(this));
            // 显示对话框
            android.app.AlertDialog dialog = builder.create();
            dialog.show();
    }
}
