/*
 * Handler that passes the String in each message's obj to GTLoginAuthActivity.handleResult,
 * together with the activity, on the handler's thread.
 */
package meldalix.infoActivity;

import android.os.Handler;
import android.os.Message;

final class LoginResultHandler extends Handler {
    private GTLoginAuthActivity activity;

    LoginResultHandler(GTLoginAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        GTLoginAuthActivity.handleResult(this.activity, (String) msg.obj);
    }
}
