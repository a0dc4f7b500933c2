/*
 * Runs DetailView's results on the thread that created this handler. Message 0 shows progress only
 * while the activity is active. Message 1 retitles the screen from the latest stock header,
 * installs or refreshes the list adapter with the delivered ItemSection, resets the
 * pull-to-refresh list and hides progress. Other message codes are ignored.
 */
package meldalix.control.detail;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import app.quote.ItemSection;

import app.viewActivity.R;

final class DetailHandler extends Handler
{
	private DetailView owner;
	
	DetailHandler(DetailView detailView)
	{
		this.owner = detailView;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		if (msg.what == 0)
		{
			if (this.owner.activity.isActive)
				this.owner.activity.showProgress();
		}
		else
		{
			if (msg.what == 1)
			{
				((TextView)this.owner.activity.findViewById(R.id.TitleText)).setText(new StringBuilder(String.valueOf(this.owner.stock.description)).append(" ").append(this.owner.stock.signature).toString());
				ItemSection itemSection = (ItemSection)msg.obj;
				// Built on the first section for each list that onPause lays out; later sections
				// only swap quotes, so the list keeps one adapter.
				if (this.owner.adapter == null || this.owner.listView.getAdapter() == null)
				{
					this.owner.adapter = new DetailAdapter(this.owner, this.owner.activity, itemSection);
					this.owner.listView.setAdapter(this.owner.adapter);
				}
				// Assigned even right after a new adapter is built, so the adapter always holds
				// this section before notifyDataSetChanged redraws the rows.
				this.owner.adapter.quotes = itemSection;
				this.owner.adapter.notifyDataSetChanged();
				this.owner.listView.resetView();
				this.owner.activity.hideProgress();
			}
		}
	}
}
