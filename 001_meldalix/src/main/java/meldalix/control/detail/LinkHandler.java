/*
 * Turns error or link text for MinChartPage into UI on the handler's thread. It always hides
 * progress first. It shows goto::error:: text without its prefix, or any unprefixed text whole, in
 * an error dialog. It opens GTLoginAuthActivity for goto::html:: and goto::page:: links.
 */
package meldalix.control.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import meldalix.infoActivity.GTLoginAuthActivity;

final class LinkHandler extends Handler
{
	private MinChartPage owner;
	
	LinkHandler(MinChartPage page)
	{
		this.owner = page;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		this.owner.activity.hideProgress();
		String url = msg.obj.toString();
		if (url.startsWith("goto::error::"))
			this.owner.activity.showErrorDialog(url.substring("goto::error::".length()));
		else
			if ((!url.startsWith("goto::html::")) && (!url.startsWith("goto::page::")))
			{
				this.owner.activity.showErrorDialog(url);
			}
			else
			{
				// Links are dropped when the activity is not active, so no screen is started from
				// the background.
				if (this.owner.activity.isActive)
				{
					Intent i = new Intent();
					Bundle extras = new Bundle();
					extras.putString("title", "L2\u63d0\u793a");
					extras.putString("url", url);
					i.putExtras(extras);
					i.setClass(this.owner.activity, GTLoginAuthActivity.class);
					this.owner.activity.startActivity(i);
				}
			}
	}
}
