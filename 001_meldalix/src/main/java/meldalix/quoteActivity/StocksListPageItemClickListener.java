/*
 * Handles taps on the futures type list. A tap reads the tapped row's "action" header from the
 * activity's parsed page config. For a "page" action it clears the grid, resets page counting,
 * sets futureUrl from the action's address and posts the action's query as a futures list request.
 */
package meldalix.quoteActivity;

import android.view.View;
import android.widget.AdapterView;

import meldalix.fundActivity.PageXmlParser;
import app.util.StringUtil;
import app.AppConfig;

final class StocksListPageItemClickListener implements
		AdapterView.OnItemClickListener {

	private StocksListCategorySelectListener owner;

	StocksListPageItemClickListener(
			StocksListCategorySelectListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view,
			int index, long row) {
		String action = owner.activity.xmlParse.config.getHeaderValue(index,
				"action");
		if ((action != null) && (action.length() > 0)) {
			// Index 0 of the split holds the action kind and index 1 its target; only "page" is
			// acted on, and other kinds are ignored.
			String[] keyValue = PageXmlParser.splitKeyValue(action);
			if (keyValue[0].equals("page")) {
				if (owner.activity.grid != null) {
					owner.activity.grid.removeViews();
				}
				StocksListActivity.clearGrid(owner.activity);
				StocksListActivity.resetPageCount(owner.activity);
				// i is used as the position just past the separator. The URL is the text before i
				// - 1 and the body is the text from i on. For i = 8 on "list.do?a=1", the URL is
				// "list.do" and the body "a=1". i must be at least 1, or substring throws.
				int i = StringUtil.indexAfter(keyValue[1], "?");
				// getBytes() uses the platform's default charset.
				byte[] body = keyValue[1].substring(i).getBytes();
				owner.activity.futureUrl = AppConfig
						.addLangParam(keyValue[1].substring(0, i - 1));
				owner.activity.showProgress();
				owner.activity.buildMenu();
				StocksListActivity.sendFutureListRequest(owner.activity, body);
			}
		}
	}
}
