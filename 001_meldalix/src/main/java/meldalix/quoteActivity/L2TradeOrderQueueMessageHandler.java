/*
 * Sends the order-queue request when the activity wants progress shown and is not yet initialized.
 * On "updateTitle" it hides progress and writes the stock's description and signature into the
 * title. All other messages are ignored.
 */
package meldalix.quoteActivity;

import android.os.Handler;
import android.os.Message;

import app.protocol.QuoteDataEngine;

/**
 * Sends data requests for {@link L2tradeorderqueueActivity} and updates its title.
 */
final class L2TradeOrderQueueMessageHandler extends Handler {
  private L2tradeorderqueueActivity activity;
  L2TradeOrderQueueMessageHandler(L2tradeorderqueueActivity parent) {
    this.activity = parent;
  }
  @Override
  public final void handleMessage(Message msg) {
    if ("request".equals(msg.obj)) {
      if (activity.showProgress && !activity.initialized) {
        QuoteDataEngine.getInstance().resendAll();
        activity.showProgress();
        // Three ids are drawn one after another and passed in that order to sendTripleRequest.
        short seq1 = QuoteDataEngine.getInstance().nextId();
        short seq2 = QuoteDataEngine.getInstance().nextId();
        short seq3 = QuoteDataEngine.getInstance().nextId();
        QuoteDataEngine.getInstance().sendTripleRequest(activity.stockCode, 
            activity.stockMarketId, activity, seq1, seq2, seq3);
      }
    } else if ("updateTitle".equals(msg.obj)) {
      activity.hideProgress();
      // The title reads description, a space, then signature from stockInfo.
      activity.titleView.setText(new StringBuilder().append(activity.stockInfo.description).append(" ")
        .append(activity.stockInfo.signature).toString());
    }
  }
}
