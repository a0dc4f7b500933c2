/*
 * Receives a raw page as a byte[] in msg.obj. It switches the screen back from the future-type
 * pane to the main list if needed. Then it clears listData, parses the bytes with a fresh
 * PageXmlParser stored in xmlParse, and asks the activity to render the fund grid.
 */
package meldalix.quoteActivity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import meldalix.fundActivity.PageXmlParser;

import app.viewActivity.R;

final class StocksListDataHandler extends Handler {
	private StocksListActivity thisActivity;

	StocksListDataHandler(StocksListActivity activity) {
		super();
		thisActivity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (thisActivity.findViewById(R.id.futureTypelistpane).isShown()) {
			thisActivity.findViewById(R.id.futureTypelistpane).setVisibility(
					View.GONE);
			thisActivity.findViewById(R.id.listpane).setVisibility(
					View.VISIBLE);
		}

		// This handler has no isActive check, so the data is parsed and rendered even while the
		// activity is in the background.
		thisActivity.listData = null;
		thisActivity.xmlParse = new PageXmlParser();
		thisActivity.xmlParse.parseXml((byte[]) msg.obj);
		thisActivity.renderFundGrid();
	}
}
