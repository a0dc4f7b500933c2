/*
 * Hides the buy/sell activity's progress dialog on any message, but only while activity.active is
 * true; otherwise the message is ignored.
 */
package meldalix.tradeActivity.QuoteTransfer;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {
		/**
		 * 当前上下文环境
		 */
	    private QuoteTransferBuySellActivity activity;
	    
	    /**
	     * 构造函数
	     * @param activity 当前上下文环境
	     */
	    RefreshHandler(QuoteTransferBuySellActivity activity) {
		this.activity = activity;
	    }
	    /**
	     * 当Activity处于前台时，隐藏进度条
	     */
	    @Override
	    public final void handleMessage(Message msg) {
		if (activity.active) {
		    activity.hideProgress();
		} // if (activity.active) {
	    }
	}
