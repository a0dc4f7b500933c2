/*
 * Passes the message's obj, cast to String, to the buy/sell activity's showErrorDialog, so the
 * sender must put the error text in obj.
 */
package meldalix.tradeActivity.QuoteTransfer;

import android.os.Handler;
import android.os.Message;

final class BuySellStatusHandler extends Handler {
		/**
		 * 当前上下文环境
		 */
	    private QuoteTransferBuySellActivity activity;
	    
	    /**
	     * 构造函数
	     * @param activity 当前上下文环境
	     */
	    BuySellStatusHandler(QuoteTransferBuySellActivity activity) {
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
