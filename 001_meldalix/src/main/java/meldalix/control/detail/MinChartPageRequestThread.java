/*
 * Posts a "request" message to the MinChartPage's titleHandler from a new thread, so the handling
 * itself runs on that handler's thread.
 */
package meldalix.control.detail;

import android.os.Message;

final class MinChartPageRequestThread extends Thread {

    private MinChartPage owner;

    MinChartPageRequestThread(MinChartPage minChartPage) {
        owner = minChartPage;
    }

    @Override
    public final void run() {
        Message message = new Message();
        message.obj = "request";
        owner.titleHandler.sendMessage(message);
    }

}
