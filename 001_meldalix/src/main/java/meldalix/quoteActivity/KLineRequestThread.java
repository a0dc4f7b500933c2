package meldalix.quoteActivity;

import android.os.Message;

/**
 * Posts a "request" message to {@link KLineActivity}'s handler.
 */
final class KLineRequestThread extends Thread {
  private KLineActivity activity;
  KLineRequestThread(KLineActivity parent) {
    this.activity = parent;
  }
  @Override
  public final void run() {
    Message msg = new Message();
    msg.obj = "request";
    // The message is sent from this thread but handled on the handler's own looper.
    activity.titleHandler.sendMessage(msg);
  }
}
