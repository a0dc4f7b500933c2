/*
 * Sets RESULT_OK on the buy/sell activity when the connection-failure dialog's confirm button is
 * clicked. It reaches the activity through the BuySellConnectFailedHandler that built the dialog
 * rather than holding the activity itself.
 */
package meldalix.tradeActivity.QuoteTransfer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class ConnectFailedOkListener implements OnClickListener {
		/**
		 * 弹出对话框的Handler
		 */
	    private BuySellConnectFailedHandler owner;
	    
	    /**
	     * 构造函数
	     * @param owner 弹出对话框的Handler
	     */
	    ConnectFailedOkListener(BuySellConnectFailedHandler owner) {
		this.owner = owner;
	    }
	    /**
	     * 点击对话框中的确定按钮，设置结果为RESULT_OK
	     * @param dialog
	     * @param which 未使用
	     */
	    @Override
	    public final void onClick(DialogInterface dialog, int which) {
		 owner.activity.setResult(Activity.RESULT_OK);
	    }
	}
