/*
 * Turns a result string from message.obj into a UI step after hiding progress. A goto::error::
 * prefix shows the rest of the string as an error. goto::html:: or goto::page:: opens
 * GTLoginAuthActivity with the whole string as its url. Anything else is shown unchanged as an
 * error.
 */
package meldalix.quoteActivity;

import app.protocol.QuoteDataEngine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import meldalix.infoActivity.GTLoginAuthActivity;

final class KLineGotoHandler extends Handler {
    private KLineActivity activity;

    KLineGotoHandler(KLineActivity activity) {
        super();
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        String s = message.obj.toString();
        activity.hideProgress();
        // The prefix is 13 characters long, so goto::error::timeout shows timeout.
        if (s.startsWith("goto::error::")) {
            activity.showErrorDialog(s.substring(13));
        } else if (s.startsWith("goto::html::") || s.startsWith("goto::page::")) {
            // showProgress is read after hideProgress() has run; when it is false, the link is
            // dropped without any dialog.
            if (activity.showProgress) {
                QuoteDataEngine.getInstance().reset();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("title", "L2\u63D0\u793A");
                bundle.putString("url", s);
                intent.putExtras(bundle);
                intent.setClass(activity, GTLoginAuthActivity.class);
                activity.startActivity(intent);
            }
        } else {
            activity.showErrorDialog(s);
        }
    }
}
