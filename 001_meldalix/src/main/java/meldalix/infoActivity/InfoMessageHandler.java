/*
 * Handler that takes the String in each message's obj and shows it in the information activity's
 * error dialog, on the handler's thread.
 */
package meldalix.infoActivity;

import android.os.Handler;
import android.os.Message;

final class InfoMessageHandler extends Handler {
    private GTinformationActivity activity;

    InfoMessageHandler(GTinformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        this.activity.showErrorDialog((String) msg.obj);
    }
}
