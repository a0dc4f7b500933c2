/*
 * Hides the StocksListActivity progress on every outcome. For a response, it also posts the raw
 * bytes to pageHandler in a message's obj.
 */
package meldalix.quoteActivity;

import android.os.Message;

import meldalix.http.NetworkCallback;

final class StocksListReplyCallback implements NetworkCallback {
	private StocksListActivity activity;

	StocksListReplyCallback(StocksListActivity activity) { 
		this.activity = activity;
	}

	@Override
	public final void onResponse(byte[] bytes) {
		// Progress is hidden before the message is posted here; StocksListNetworkCallback posts
		// first and hides afterwards, and both target the same pageHandler.
		this.activity.hideProgress();
		
		Message msg = new Message();
		msg.obj = bytes;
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
