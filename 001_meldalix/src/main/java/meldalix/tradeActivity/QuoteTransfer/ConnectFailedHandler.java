/*
 * Shows a connection-failure alert over the quote-transfer home activity for any message it
 * receives. Its confirm button uses ExitOkListener, which sets RESULT_OK on the activity through
 * this handler's activity field.
 */
package meldalix.tradeActivity.QuoteTransfer;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import app.GtActivity;

import app.viewActivity.R;

final class ConnectFailedHandler extends Handler {
		/**
		 * 当前上下文环境
		 */
	    final QuoteTransferHomeActivity activity;
	    
	    /**
	     * 构造函数
	     * @param activity 当前上下文环境
	     */
	    ConnectFailedHandler(QuoteTransferHomeActivity activity) {
		this.activity = activity;
	    }
	    /**
	     * 弹出对话框提示网络连接失败
	     */
	    @Override
	    public final void handleMessage(Message msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(GtActivity.getResString(R.string.dialog_title));
		builder.setMessage(GtActivity.getResString(R.string.connectfailed));
		builder.setPositiveButton(GtActivity.getResString(R.string.btn_confirm), new ExitOkListener(this));
		builder.create().show();
	    }
	}
