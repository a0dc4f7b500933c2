/*
 * Shows the Network_fault resource string as a long toast for every message it receives. The
 * message content is ignored, so a sender only needs to post an empty message.
 */
package meldalix.quoteActivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.GtActivity;

import app.viewActivity.R;

final class NetworkFaultHandler extends Handler {
	private StocksListActivity thisActivity;

	NetworkFaultHandler(StocksListActivity activity) {
		super();
		thisActivity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		Toast.makeText(thisActivity, GtActivity
				.getResString(R.string.Network_fault), Toast.LENGTH_LONG).show();
	}
	
}
