/*
 * Ends a pending load on the list screen by hiding the progress indicator, then showing msg.obj's
 * text in an error dialog, so obj must not be null.
 */
package meldalix.fundActivity.myfund;

import android.os.Handler;
import android.os.Message;

final class FundListMessageHandler extends Handler {
    private MyFundListActivity activity;

    FundListMessageHandler(MyFundListActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        this.activity.hideProgress();
        this.activity.showErrorDialog(msg.obj.toString());
    }
}
