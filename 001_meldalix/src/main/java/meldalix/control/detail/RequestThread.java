package meldalix.control.detail;

import android.os.Message;

/**
 * Posts "request" to titleHandler, so the request runs on that handler's thread.
 */
final class RequestThread extends Thread {

    private MinChartPage owner;

    RequestThread(MinChartPage minChartPage) {
        owner = minChartPage;
    }

    @Override
    public final void run() {
        Message message = new Message();
        message.obj = "request";
        owner.titleHandler.sendMessage(message);
    }

}
