/*
 * Main-thread handler that hands a message's String array to the broker area screen's list, then
 * asks the list layout to redraw.
 */
package meldalix.tradeActivity;

import android.os.Handler;
import android.os.Message;

import app.viewActivity.R;

final class BrokerAreaDataHandler extends Handler {

	private TradeBrokerAreaActivity activity;

	BrokerAreaDataHandler(TradeBrokerAreaActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// msg.obj must be a String[]; any other type throws ClassCastException here.
		this.activity.showList((String[]) msg.obj);
		this.activity.findViewById(R.id.List_Layout).postInvalidate();
	}
}
