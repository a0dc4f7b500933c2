/*
 * Network callback for StocksListActivity that posts a response's raw bytes to the activity's
 * unusedHandler rather than to pageHandler. Cancel, error and timeout only hide the progress.
 */
package meldalix.quoteActivity;

import android.os.Message;

import meldalix.http.NetworkCallback;

final class StocksListQuoteCallback implements NetworkCallback{
	private StocksListActivity activity;

	StocksListQuoteCallback(StocksListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(byte[] bytes) {
		Message msg = new Message();
		msg.obj = bytes;
		// Only onResponse posts a message, and msg.what is left at 0, so every reply arrives with
		// the same what code.
		this.activity.unusedHandler.sendMessage(msg);
		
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
