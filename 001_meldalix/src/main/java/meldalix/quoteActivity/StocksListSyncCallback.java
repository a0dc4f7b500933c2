/*
 * Network callback for StocksListActivity that hides the progress on response, cancel, error and
 * timeout. For a response, it also posts the bytes to pageHandler as msg.obj.
 */
package meldalix.quoteActivity;

import android.os.Message;

import meldalix.http.NetworkCallback;

final class StocksListSyncCallback implements NetworkCallback {
	private StocksListActivity activity;

	StocksListSyncCallback(StocksListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(byte[] bytes) {
		this.activity.hideProgress();
		
		Message msg = new Message();
		msg.obj = bytes;
		// The message carries no what code, so pageHandler gets it in the same form as messages
		// from the other page callbacks.
		this.activity.pageHandler.sendMessage(msg);
	}

	@Override
	public final void onCancel() {
		this.activity.hideProgress();
	}

	@Override
	public final void onError() {
		this.activity.hideProgress();
	}

	@Override
	public final void onTimeout() {
		this.activity.hideProgress();
	}

}
