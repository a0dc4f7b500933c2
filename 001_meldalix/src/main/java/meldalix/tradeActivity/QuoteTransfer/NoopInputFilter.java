package meldalix.tradeActivity.QuoteTransfer;

import android.text.InputFilter;
import android.text.Spanned;

final class NoopInputFilter implements InputFilter {
	/**
	 * 当前上下文环境
	 */
	private QuoteTransferBuySellActivity activity;
	
	/**
	 * 构造函数
	 * @param activity 当前上下文环境
	 */
	NoopInputFilter(QuoteTransferBuySellActivity activity) {
	    this.activity = activity;
	}
	/**
	 * 不做任何过滤，直接返回空值，保留原输入
	 * @param source 未使用
	 * @param start 未使用
	 * @param end 未使用
	 * @param dest 未使用
	 * @param dstart 未使用
	 * @param dend 未使用
	 * @return 空值
	 */
	@Override
	public final CharSequence filter(CharSequence source, int start,
		int end, Spanned dest, int dstart, int dend) {
	    // Returning null from an InputFilter accepts the edit unchanged.
	    return null;
	}
    }
