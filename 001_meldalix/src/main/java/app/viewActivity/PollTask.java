/*
 * Timer task that asks the owner's activity to request news unless WaitingActivity.finish has set
 * HomeViewActivity.destroyed.
 */
package app.viewActivity;

import java.util.TimerTask;

final class PollTask extends TimerTask {
	private HeartbeatHandler owner;

	PollTask(HeartbeatHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (!HomeViewActivity.destroyed)
			this.owner.activity.requestNews();
	}
}
