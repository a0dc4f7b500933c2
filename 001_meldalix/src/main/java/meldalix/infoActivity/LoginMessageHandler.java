/*
 * Handler that takes the String in each message's obj and shows it in the login activity's error
 * dialog, on the handler's thread.
 */
package meldalix.infoActivity;

import android.os.Handler;
import android.os.Message;

final class LoginMessageHandler extends Handler {
    private GTLoginAuthActivity activity;

    LoginMessageHandler(GTLoginAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        this.activity.showErrorDialog((String) msg.obj);
    }
}
