package meldalix.tradeActivity;

import android.os.Handler;
import android.os.Message;

/**
 * 显示提交委托结果
 *
 */
final class TradeBuySellResultHandler extends Handler {

    private TradeBuySellActivity activity;

    TradeBuySellResultHandler(TradeBuySellActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        // arg1 0 means the order succeeded. Otherwise obj is the error text, and status 4110 also
        // triggers queryStock with the current stock code.
        if (message.arg1 == 0) {
            activity.showOrderResultDialog(0);
        } else {
            activity.showErrorDialog((String) message.obj);
            if (activity.tradeApi.getCommandType() == 4110) {
                activity.queryStock(activity.codeEdit.getText().toString());
            }
        }
    }

}
