/*
 * Shows DetailView's error text on the handler's thread after hiding progress and resetting the
 * list. Text starting with goto::error:: appears without its prefix, and text lacking goto::html::
 * and goto::page:: appears whole. Those two prefixes open GTLoginAuthActivity with the full text
 * as url, but only while the activity is active.
 */
package meldalix.control.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import meldalix.infoActivity.GTLoginAuthActivity;

final class GotoHandler extends Handler
{
	private DetailView owner;
	
	GotoHandler(DetailView detailView)
	{
		this.owner = detailView;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		this.owner.activity.hideProgress();
		owner.listView.resetView();
		String url = msg.obj.toString();
		// goto::error::Timeout shows just Timeout.
		if (url.startsWith("goto::error::"))
			this.owner.activity.showErrorDialog(url.substring("goto::error::".length()));
		else
			if ((!url.startsWith("goto::html::")) && (!url.startsWith("goto::page::")))
				this.owner.activity.showErrorDialog(url);
			else if (this.owner.activity.isActive)
			{
				Intent i = new Intent();
				Bundle extras = new Bundle();
				extras.putString("title", "L2\u63d0\u793a");
				extras.putString("url", url);
				extras.putInt("pre_activity", 0);
				i.putExtras(extras);
				i.setClass(this.owner.activity, GTLoginAuthActivity.class);
				this.owner.activity.startActivity(i);
			}
	}
}
