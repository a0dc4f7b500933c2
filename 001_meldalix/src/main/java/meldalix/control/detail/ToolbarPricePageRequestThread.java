/*
 * Posts a "request" message to ToolbarPricePage's updateHandler from a separate thread, so the
 * request itself runs on the handler's thread.
 */
package meldalix.control.detail;

import android.os.Message;

final class ToolbarPricePageRequestThread extends Thread
{
	private ToolbarPricePage owner;
	
	ToolbarPricePageRequestThread(ToolbarPricePage priceInfoManager)
	{
		this.owner = priceInfoManager;
	}

	@Override
	public final void run()
	{
		Message msg = new Message();
		msg.obj = "request";
		this.owner.updateHandler.sendMessage(msg);
	}
}
