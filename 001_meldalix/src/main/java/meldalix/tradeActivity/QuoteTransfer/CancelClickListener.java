/*
 * Sets the buy/sell activity's result to RESULT_CANCELED when a dialog's cancel button is clicked.
 * The result reaches the caller only once the activity finishes, which this listener does not
 * trigger.
 */
package meldalix.tradeActivity.QuoteTransfer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class CancelClickListener implements OnClickListener {
    /**
     * 当前上下文环境
     */
    private QuoteTransferBuySellActivity activity;
    
    /**
     * 构造函数
     * @param activity 当前上下文环境
     */
    CancelClickListener(QuoteTransferBuySellActivity activity) {
	this.activity = activity;
    }
    /**
     * 点击对话框中的取消按钮，设置结果为RESULT_CANCELED
     * @param dialog
     * @param which 未使用
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
	activity.setResult(Activity.RESULT_CANCELED);
    }
}
