/*
 * Fills the quantity box when clicked, using ByteUtil.leadingDigits of activity.statusText.
 * QueryResultHandler sets statusText to the quote's buyable quantity in mode 0 or available shares
 * in mode 1, and uses "0" when that column is missing.
 */
package meldalix.tradeActivity.QuoteTransfer;

import android.view.View;
import android.view.View.OnClickListener;

import app.util.ByteUtil;

final class FillQuantityListener implements OnClickListener {
		/**
		 * 当前上下文环境
		 */
	    private QuoteTransferBuySellActivity activity;
	    
	    /**
	     * 构造函数，用于处理全部委托按钮的事件
	     * @param activity 当前上下文环境
	     */
	    FillQuantityListener(QuoteTransferBuySellActivity activity) {
		this.activity = activity;
	    }
	    /**
	     * 点击全部委托按钮，将股数填充到股数委托文本框
	     * @param v 未使用
	     */
	    @Override
	    public final void onClick(View v) {
		activity.countEditText.setText(ByteUtil
			.leadingDigits(activity.statusText));
		activity.countEditText.postInvalidate();
	    }
	}
