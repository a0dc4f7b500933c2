package meldalix.tradeActivity.QuoteTransfer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class ConfirmClickListener implements OnClickListener {
    /**
     * 当前上下文环境
     */
    private QuoteTransferBuySellActivity activity;
    
    /**
     * 构造函数
     * @param activity 当前上下文环境
     */
    ConfirmClickListener(QuoteTransferBuySellActivity activity) {
	this.activity = activity;
    }
    /**
     * 点击对话框中的确定按钮，设置结果为RESULT_OK并提交交易
     * @param dialog
     * @param which 未使用
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
	// The result is set first, so it is RESULT_OK no matter what submitEntrust then does.
	activity.setResult(Activity.RESULT_OK);
	activity.submitEntrust();
    }
}
