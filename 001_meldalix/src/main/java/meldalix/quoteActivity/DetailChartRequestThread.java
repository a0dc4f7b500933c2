/*
 * Posts one message with what set to 0 from a worker thread to the activity's dataHandler, which
 * then processes it on the handler's own thread.
 */
package meldalix.quoteActivity;

import android.os.Message;

/**
 * Posts an empty message to {@link DetailChartActivity}'s handler.
 */
final class DetailChartRequestThread extends Thread {
  private DetailChartActivity activity;
  DetailChartRequestThread(DetailChartActivity parent) {
    this.activity = parent;
  }
  @Override
  public final void run() {
    Message msg = new Message();
    msg.what = 0;
    activity.dataHandler.sendMessage(msg);
  }
}
