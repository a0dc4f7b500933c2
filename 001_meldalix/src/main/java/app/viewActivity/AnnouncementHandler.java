/*
 * Shows a text in a dialog on HomeViewActivity each time a message arrives. The dialog's text is
 * msg.obj converted to text, and its single confirm button goes to a ResultOkListener built from
 * this handler.
 */
package app.viewActivity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import app.GtActivity;

/**
 * 公告信息消息处理器
 */
final class AnnouncementHandler extends Handler {
    final HomeViewActivity activity;

    AnnouncementHandler(HomeViewActivity homeViewActivity) {
        activity = homeViewActivity;
    }

    public final void handleMessage(Message msg) {
        try {
            // 构造对话框
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(GtActivity.getResString(
                    R.string.btn_announcement));
            // A null msg.obj throws here; the catch below only prints it, so no dialog appears and
            // nothing propagates to the looper.
            builder.setMessage(msg.obj.toString());
            builder.setPositiveButton(
                    GtActivity.getResString(R.string.btn_confirm),
                    new ResultOkListener(this));
            // 显示对话框
            android.app.AlertDialog dialog = builder.create();
            dialog.show();
        }
        catch (Throwable t) {
            // Any failure while building or showing the dialog is printed and swallowed, so one
            // bad message cannot stop later messages.
            t.printStackTrace();
        }
    }
}
