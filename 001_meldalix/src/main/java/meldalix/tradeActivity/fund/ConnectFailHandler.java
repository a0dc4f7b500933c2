/*
 * Shows a connection-failed dialog for every message it gets and ignores the message content. The
 * confirm button gets a ParentResultOkListener built around this handler.
 */
package meldalix.tradeActivity.fund;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import app.GtActivity;

import app.viewActivity.R;

/**
 * 错误信息展示
 *
 */
final class ConnectFailHandler extends Handler{
	/**
	 * 基金页面
	 */
	final FundHomeActivity activity;
	ConnectFailHandler(FundHomeActivity activity){
		this.activity = activity;
	}
	public void handleMessage(Message msg){
		AlertDialog.Builder builder=new AlertDialog.Builder(this.activity);
		// Each message builds and shows a new dialog, with title, text and button label taken from
		// string resources through GtActivity.getResString.
		builder.setTitle(GtActivity.getResString(R.string.dialog_title))
			.setMessage(GtActivity.getResString(R.string.connectfailed))
			.setPositiveButton(
					GtActivity.getResString(R.string.btn_confirm), 
					new ParentResultOkListener(this)
					)
			.create().show();
	}
}
