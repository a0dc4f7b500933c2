/*
 * Handler that passes the String in each message's obj to the information activity's handleAction,
 * so the call runs on the handler's thread.
 */
package meldalix.infoActivity;

import android.os.Handler;
import android.os.Message;

final class InfoResultHandler extends Handler {
    private GTinformationActivity activity;

    InfoResultHandler(GTinformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        this.activity.handleAction((String) msg.obj);
    }
}
