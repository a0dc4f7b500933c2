/*
 * Runs once after the scheduled delay; only in state 1 does it set state 3 and report the timeout,
 * and otherwise it does nothing.
 */
package meldalix.http;

import java.util.TimerTask;

final class TimeoutTask extends TimerTask {
    private RequestTimer timer;

    TimeoutTask(RequestTimer timerParam) {
        super();
        this.timer = timerParam;
    }

    @Override
    public final void run() {
        if (this.timer.request.state == 1) {
            this.timer.request.state = 3;
            this.timer.request.item.timeout();
        }
    }
}
