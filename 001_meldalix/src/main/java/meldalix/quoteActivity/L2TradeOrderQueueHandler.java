/*
 * Treats every message as a server reply. It hides the progress indicator, then shows an error
 * dialog or, for goto html/page replies, opens the authorisation page while initialized is still
 * false.
 */
package meldalix.quoteActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import meldalix.infoActivity.GTLoginAuthActivity;

/**
 * Handles the server's replies for {@link L2tradeorderqueueActivity}.
 */
final class L2TradeOrderQueueHandler extends Handler {
  private L2tradeorderqueueActivity activity;
  L2TradeOrderQueueHandler(L2tradeorderqueueActivity parent) {
    this.activity = parent;
  }
  @Override
  public final void handleMessage(Message msg) {
    activity.hideProgress();
    String message = msg.obj.toString();
    if (message.startsWith("goto::error::")) {
      // Dropping 13 characters removes the "goto::error::" prefix.
      activity.showErrorDialog(message.substring(13));
    } else if (message.startsWith("goto::html::") 
        || message.startsWith("goto::page::")) {
      if (activity.showProgress && !activity.initialized) {
        // the server asks for authorisation: open the login page it sent
        activity.initialized = true;
        Intent next = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("title", "L2\u63d0\u793a");
        bundle.putString("url", message);
        next.putExtras(bundle);
        next.setClass(activity, GTLoginAuthActivity.class);
        activity.startActivity(next);
      }
    } else {
      activity.showErrorDialog(message);
    }
  }
}
