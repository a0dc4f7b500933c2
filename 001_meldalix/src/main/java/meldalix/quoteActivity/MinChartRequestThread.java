/*
 * A worker thread whose only job is to post one "request" message to uiHandler; the handler then
 * does the work on its own thread.
 */
package meldalix.quoteActivity;

import android.os.Message;

/**
 * Posts a "request" message to {@link MinChartActivity}'s handler.
 */
final class MinChartRequestThread extends Thread {
  private MinChartActivity activity;
  MinChartRequestThread(MinChartActivity parent) {
    this.activity = parent;
  }
  @Override
  public final void run() {
    Message msg = new Message();
    msg.obj = "request";
    activity.uiHandler.sendMessage(msg);
  }
}
