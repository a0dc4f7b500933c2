/*
 * Dispatches on msg.obj. The string "request" triggers a quote fetch while the activity is not yet
 * initialized. Any other object is treated as a server reply, and its text decides between an
 * error dialog and an authorisation page.
 */
package meldalix.quoteActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.protocol.QuoteDataEngine;

import meldalix.infoActivity.GTLoginAuthActivity;

/**
 * Sends data requests for {@link L2DKPActivity} and handles the server's replies.
 */
final class L2DKPMessageHandler extends Handler {
  private L2DKPActivity activity;
  L2DKPMessageHandler(L2DKPActivity parent) {
    this.activity = parent;
  }
  @Override
  public final void handleMessage(Message msg) {
    if ("request".equals(msg.obj)) {
      if (!activity.initialized) {
        QuoteDataEngine.getInstance().resendAll();
        activity.showProgress();
        // nextId supplies the session id that tags this request, and the activity itself is passed
        // to sendSimpleRequest.
        short session = QuoteDataEngine.getInstance().nextId();
        QuoteDataEngine.getInstance().sendSimpleRequest(activity.stockCode, activity.marketId, activity, session);
      }
    } else {
      activity.hideProgress();
      // Replies need a non-null obj, because toString() is called on it directly.
      String message = msg.obj.toString();
      if (message.startsWith("goto::error::")) {
        // 13 is the length of "goto::error::", so "goto::error::timeout" shows "timeout".
        activity.showErrorDialog(message.substring(13));
      } else if (message.startsWith("goto::html::") 
          || message.startsWith("goto::page::")) {
        if (activity.showProgress) {
          // the server asks for authorisation: open the login page it sent
          L2DKPActivity.markActionPending(activity);
          Intent next = new Intent();
          Bundle bundle = new Bundle();
          bundle.putString("title", "L2\u63d0\u793a");
          // The whole message, prefix included, is passed as the url.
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
}
