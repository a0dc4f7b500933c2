/*
 * Forwards a network reply for StocksListActivity to its pageHandler, as a message whose obj is
 * the raw byte array. Response, cancel, error and timeout all hide the progress, but only a
 * response posts a message.
 */
package meldalix.quoteActivity;

import android.os.Message;

import meldalix.http.NetworkCallback;

final class StocksListNetworkCallback implements NetworkCallback {
	private StocksListActivity activity;

	StocksListNetworkCallback(StocksListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(byte[] bytes) {
		Message msg = new Message();
		// The array goes into obj as received, and msg.what stays 0.
		msg.obj = bytes;
		this.activity.pageHandler.sendMessage(msg);
		
		this.activity.hideProgress();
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
