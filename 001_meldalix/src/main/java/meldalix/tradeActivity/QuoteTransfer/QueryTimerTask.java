package meldalix.tradeActivity.QuoteTransfer;

import java.util.TimerTask;

final class QueryTimerTask extends TimerTask {
	private QueryResultHandler owner;
	QueryTimerTask(QueryResultHandler owner) {
	    this.owner = owner;
	}
	@Override
	public final void run() {
	    // This runs on the Timer's own thread, not the UI thread. Mode 0 resends with
	    // sendSecureCode and mode 1 with sendAccountInfo; any other mode sends nothing.
	    if (owner.activity.tradeMode == 0) {
		owner.activity.commandClient.sendSecureCode(
			owner.activity.userType, owner.activity.userName,
			owner.activity.password, 
			owner.activity.codeEditText.getText().toString(),
			owner.activity);
	    } else if (owner.activity.tradeMode == 1) {
		owner.activity.commandClient.sendAccountInfo(
			owner.activity.userType, owner.activity.userName,
			owner.activity.password, 
			owner.activity.codeEditText.getText().toString(),
			owner.activity);
	    }
	}
    }
