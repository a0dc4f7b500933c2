/*
 * Timer task that, on each run, has tradeApi send a secure-code request built from the activity's
 * userType, userName and password, plus the tag fixed at construction.
 */
package meldalix.tradeActivity;

import java.util.TimerTask;

final class RefreshTimerTask extends TimerTask {

	private QuoteUpdateHandler host;
	private final String tag;

	RefreshTimerTask(QuoteUpdateHandler host, String tag) {
		this.host = host;
		this.tag = tag;
	}

	@Override
	public final void run() {
		// Both branches make the same call; any userType other than 0 or 1 sends nothing.
		if (this.host.activity.userType == 0) {
			this.host.activity.tradeApi.sendSecureCode(host.activity.userType,
					host.activity.userName, host.activity.password,
					this.tag, host.activity);
		} else if (this.host.activity.userType == 1) {
			this.host.activity.tradeApi.sendSecureCode(host.activity.userType,
					host.activity.userName, host.activity.password,
					this.tag, host.activity);
		}
	}
}
