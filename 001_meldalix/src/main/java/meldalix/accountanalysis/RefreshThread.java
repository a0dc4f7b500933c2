/*
 * Refreshes quotes for VirtualAccountActivity in the background. After a 300 ms sleep, and only
 * while the activity's showProgress flag is set, it throws away the old grid, rebuilds holdings
 * from accounts, and sends a table request with the activity as callback. Any exception is
 * printed, and the thread then ends.
 */
package meldalix.accountanalysis;

import android.os.Message;

import app.protocol.QuoteDataEngine;

final class RefreshThread extends Thread {
	private VirtualAccountActivity activity;
RefreshThread(VirtualAccountActivity activity) {
	super();
	this.activity=activity;
}
	@Override
	public final void run() {
		try {
			sleep(300);
			if (activity.showProgress) {
				new Message();
				if (activity.listGrid != null) {
					activity.listGrid.removeViews();
					activity.listGrid = null;
				}
				activity.showProgress();
				if (activity.accounts.size() != 0) {
					// One row per account, [code, Byte type], in accounts order, so each quote row
					// can be matched back to its account by index.
					activity.holdings = new Object[activity.accounts.size()][2];

					for (int i = 0; i < activity.accounts.size(); i++) {
						activity.holdings[i][0] = ((AccountItem) activity.accounts
								.elementAt(i)).code;
						activity.holdings[i][1] = new Byte(
								((AccountItem) activity.accounts.elementAt(i)).type);

					}
				}

				QuoteDataEngine.getInstance().resendAll();
				if (activity.accounts.size() > 0) {
					// The fresh id is what onResult compares against, so answers to earlier
					// requests are ignored.
					activity.requestId = QuoteDataEngine.getInstance().nextId();
					QuoteDataEngine.getInstance().sendTableRequest(activity.holdings,
							activity.requestCodes,
							activity, activity.requestId, false);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
