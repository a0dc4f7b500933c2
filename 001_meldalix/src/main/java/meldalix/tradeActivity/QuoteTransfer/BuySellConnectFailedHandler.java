/*
 * Shows a connection-failure alert over the buy/sell activity for any message this handler
 * receives. Its single confirm button is wired to ConnectFailedOkListener, which reaches the
 * activity through this handler to set the result.
 */
package meldalix.tradeActivity.QuoteTransfer;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import app.GtActivity;

import app.viewActivity.R;

final class BuySellConnectFailedHandler extends Handler {
		/**
		 * 当前上下文环境
		 */
	    final QuoteTransferBuySellActivity activity;
	    
	    /**
	     * 构造函数
	     * @param activity 当前上下文环境
	     */
	    BuySellConnectFailedHandler(QuoteTransferBuySellActivity activity) {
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
		builder.setPositiveButton(GtActivity.getResString(R.string.btn_confirm), new ConnectFailedOkListener(this));
		builder.create().show();
	    }
	}
