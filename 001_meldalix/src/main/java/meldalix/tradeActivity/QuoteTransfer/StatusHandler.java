/*
 * Shows the message's obj, cast to String, in the home activity's error dialog. onResult sends it
 * the reply text when request 4137 returns a code other than "0000".
 */
package meldalix.tradeActivity.QuoteTransfer;

import android.os.Handler;
import android.os.Message;

final class StatusHandler extends Handler {
		/**
		 * 当前上下文环境
		 */
	    private QuoteTransferHomeActivity activity;
	    
	    /**
	     * 构造函数
	     * @param activity 当前上下文环境
	     */
	    StatusHandler(QuoteTransferHomeActivity activity) {
		this.activity = activity;
	    }
	    /**
	     * 显示通知函数对应的错误提示对话框
	     */
	    @Override
	    public final void handleMessage(Message msg) {
		activity.showErrorDialog((String) msg.obj);
	    }
	}
