/*
 * Sets RESULT_OK on the quote-transfer home activity when the confirm button of
 * ConnectFailedHandler's dialog is clicked. The field named activity holds that handler, so the
 * activity itself is reached as activity.activity.
 */
package meldalix.tradeActivity.QuoteTransfer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class ExitOkListener implements OnClickListener {
    /**
     * 弹出对话框的Handler
     */
    private ConnectFailedHandler activity;
    
    /**
     * 构造函数
     * @param activity 弹出对话框的Handler
     */
    ExitOkListener(ConnectFailedHandler activity) {
	this.activity = activity;
    }
    /**
     * 点击对话框中的确定按钮，设置结果为RESULT_OK
     * @param dialog
     * @param which 未使用
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
	 activity.activity.setResult(Activity.RESULT_OK);
    }
}
