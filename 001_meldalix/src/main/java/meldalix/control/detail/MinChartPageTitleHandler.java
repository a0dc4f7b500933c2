/*
 * Runs two string commands for MinChartPage on the handler's thread. "request" calls
 * MinChartPage.requestData, but only while the activity is active. "updateTitle" shows the quote's
 * description and signature in the title bar and copies the description into stockName. Any other
 * msg.obj is ignored.
 */
package meldalix.control.detail;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import app.viewActivity.R;

final class MinChartPageTitleHandler extends Handler
{
	private MinChartPage owner;
	
	MinChartPageTitleHandler(MinChartPage page)
	{
		this.owner = page;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		if ("request".equals(msg.obj))
		{
			if (this.owner.activity.isActive)
				MinChartPage.requestData(this.owner);
		}
		else
			if ("updateTitle".equals(msg.obj))
			{
				String s = new StringBuilder(String.valueOf(this.owner.quote.description)).append(" ").append(this.owner.quote.signature).toString();
				this.owner.stockName = this.owner.quote.description;
				((TextView)this.owner.activity.findViewById(R.id.TitleText)).setText(s);
			}
	}
}
