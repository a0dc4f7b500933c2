package meldalix.tradeActivity.QuoteTransfer;

import java.util.TimerTask;

final class QueryTimerTask extends TimerTask {
	private QueryResultHandler owner;
	QueryTimerTask(QueryResultHandler owner) {
	    this.owner = owner;
	}
	@Override
	public final void run() {
	    // This runs on the Timer's own thread, not the UI thread. Modes 0 and 1 resend with
	    // sendSecureCode; any other mode sends nothing.
	    if (owner.activity.tradeMode == 0) {
		owner.activity.commandClient.sendSecureCode(
			owner.activity.userType, owner.activity.userName,
			owner.activity.password, 
			owner.activity.codeEditText.getText().toString(),
			owner.activity);
	    } else if (owner.activity.tradeMode == 1) {
		owner.activity.commandClient.sendSecureCode(
			owner.activity.userType, owner.activity.userName,
			owner.activity.password, 
			owner.activity.codeEditText.getText().toString(),
			owner.activity);
	    }
	}
    }
