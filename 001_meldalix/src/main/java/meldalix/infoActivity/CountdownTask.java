/*
 * Timer task that raises the activity's retry counter by one, stopping at five, and then asks the
 * activity to check login status again.
 */
package meldalix.infoActivity;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
    private GTLoginAuthActivity activity;

    CountdownTask(GTLoginAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.retryCount < 5) {
            this.activity.retryCount++;
        }
        GTLoginAuthActivity.checkLoginStatus(this.activity);
    }
}
