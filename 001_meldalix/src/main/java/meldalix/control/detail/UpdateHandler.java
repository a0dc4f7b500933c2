/*
 * Refreshes the price page on the UI thread. A "request" message runs
 * ToolbarPricePage.requestPriceData while the activity's showProgress flag is set. An "updateData"
 * message makes the page visible, titles it from currentQuote, and copies rowLabels and rowColors
 * 0 to 2 into the current price, change and range fields. It then picks the trend arrow and tells
 * both list adapters to redraw.
 */
package meldalix.control.detail;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.AppConfig;

import app.viewActivity.R;

final class UpdateHandler extends Handler {
	private ToolbarPricePage page;

	UpdateHandler(ToolbarPricePage page) {
		super();
		this.page = page;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Comparing from the constant side means a null object simply falls through, and any other
		// text is ignored.
		if ("request".equals(msg.obj)) {
			if (page.activity.showProgress)
				ToolbarPricePage.requestPriceData(page);
		} else if ("updateData".equals(msg.obj)) {
			page.pageLayout.setVisibility(View.VISIBLE);
			TextView titleView = (TextView) page.activity
					.findViewById(R.id.TitleText);
			titleView.setText(page.currentQuote.description + " "
					+ page.currentQuote.signature);
			TextView textView = (TextView) page.pageLayout
					.findViewById(R.id.cur_price);
			textView.setText(page.rowLabels[0]);
			textView.setTextColor(page.rowColors[0]);

			textView = (TextView) page.pageLayout
					.findViewById(R.id.price_diff);
			textView.setText(page.rowLabels[1]);
			textView.setTextColor(page.rowColors[1]);
			ImageView arrow = (ImageView) page.pageLayout
					.findViewById(R.id.arrow_icon);
			arrow.setVisibility(View.VISIBLE);
			// -16718336 为绿色, -65536 为红色
			if (AppConfig.tabIndex == 0) {
				if (page.rowColors[1] == -16718336)
					arrow.setBackgroundResource(R.drawable.drop_icon);
				else if (page.rowColors[1] == -65536)
					arrow.setBackgroundResource(R.drawable.rise_icon);
				else
					arrow.setVisibility(View.INVISIBLE);
			} else {
				if (page.rowColors[1] == -16718336)
					arrow.setBackgroundResource(R.drawable.drop_red_arrow);
				else if (page.rowColors[1] == -65536)
					arrow.setBackgroundResource(R.drawable.rise_green_arrow);
				else
					arrow.setVisibility(View.INVISIBLE);
			}

			textView = (TextView) page.pageLayout
					.findViewById(R.id.price_range);
			textView.setText(page.rowLabels[2]);
			textView.setTextColor(page.rowColors[2]);

			// Both adapters are notified last so the lists redraw after the header fields are set.
			page.priceAdapter.notifyDataSetChanged();
			page.priceInfoAdapter.notifyDataSetChanged();
		}
	}
}
