/*
 * Handles any message by parsing the list activity's stored responseBytes, but only while its
 * showProgress flag is true; otherwise the message is ignored.
 */
package meldalix.fundActivity.myfund;

import android.os.Handler;
import android.os.Message;

final class FundListRefreshHandler extends Handler {
    private MyFundListActivity activity;

    FundListRefreshHandler(MyFundListActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        if (activity.showProgress) {
            this.activity.parseResponse(this.activity.responseBytes);
        }
    }
}
