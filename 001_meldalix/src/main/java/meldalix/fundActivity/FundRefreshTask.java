package meldalix.fundActivity;

import java.util.TimerTask;

import meldalix.http.RequestSender;

final class FundRefreshTask extends TimerTask {
	private FundListActivity activity;
	
	FundRefreshTask(FundListActivity activity) {
		this.activity=activity;
	}
	
	/**
	 * Runs on the Timer thread and is skipped while showProgress is false. responseData is
	 * cleared first.
	 */
	public final void run() {
		if (activity.showProgress) {
			activity.responseData = null;
			activity.requestId = RequestSender.send(activity.baseUrl, activity.requestData, activity);
		}
	}
}
