package meldalix.quoteActivity;

import android.os.Message;

final class StocksListRefreshThread extends Thread {
	private StocksListActivity activity;

	StocksListRefreshThread(StocksListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			// Waits 300 ms. showProgress is read after the wait, so a refresh stopped meanwhile
			// sends nothing.
			sleep(300L);
			if (activity.showProgress) {
				Message message = new Message();
				if (activity.grid != null) {
					activity.grid.reload();
					StocksListActivity.updateSelection(activity);
				}
				// Sent even when the grid is null, so uiHandler still runs. The reload itself
				// runs on this background thread.
				activity.uiHandler.sendMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
