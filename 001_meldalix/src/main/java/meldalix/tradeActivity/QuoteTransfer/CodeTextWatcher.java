package meldalix.tradeActivity.QuoteTransfer;

import android.text.Editable;
import android.text.TextWatcher;

final class CodeTextWatcher implements TextWatcher {
		/**
		 * 当前上下文环境
		 */
	    private QuoteTransferBuySellActivity activity;
	    
	    /**
	     * 构造函数：用于处理股票代码文本框发生改变时的事件
	     * @param activity 当前上下文环境
	     */
	    CodeTextWatcher(QuoteTransferBuySellActivity activity) {
		this.activity = activity;
	    }
	    /**
	     * 文本框改变之后的处理，不做任何处理
	     */
	    @Override
	    public final void afterTextChanged(Editable s) {}
	    /**
	     * 文本框改变之前的处理，不做任何处理
	     */
	    @Override
	    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	    /**
	     * 文本框内容改变时的处理
	     * @param s 文本框中的文本字符串
	     */
	    @Override
	    public final void onTextChanged(CharSequence s, int start, int before, int count) {
		String code = s.toString();
		// 输入代码长度为6位，表示用户代码输入完毕，然后查询股票的信息
		if (s.length() == 6) {
		    // the old quote goes; clearResults' "clean" would also empty the code just typed
		    activity.quoteRows = null;
		    activity.priceEditText.setText("");
		    activity.countEditText.setText("");
		    activity.pendingList.removeAllElements();
		    activity.marketIdMap.clear();
		    activity.queryTradeInfo(code);
		}
	    }
	}
