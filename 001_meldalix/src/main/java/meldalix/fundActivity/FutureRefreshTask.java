package meldalix.fundActivity;

import java.util.TimerTask;

import meldalix.http.RequestSender;

final class FutureRefreshTask extends TimerTask {
	private FutureListActivity activity;
	
	FutureRefreshTask(FutureListActivity activity) {
		this.activity=activity;
	}
	
	/**
	 * Runs on the Timer thread and is skipped while showProgress is false. buildMarketRequest runs
	 * first so requestParams is current.
	 */
	public final void run() {
		if (activity.showProgress) {
			activity.buildMarketRequest();
			activity.requestHandle = RequestSender.send(activity.requestUrl, activity.requestParams, activity);
		}
	}
}
