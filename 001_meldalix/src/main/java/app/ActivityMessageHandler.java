/*
 * Handler that calls onRefresh on its GtActivity for every message, whatever its content.
 */
package app;

import android.os.Handler;
import android.os.Message;

final class ActivityMessageHandler extends Handler
{
	private GtActivity activity;

	ActivityMessageHandler(GtActivity activity)
	{
		this.activity = activity;
	}

	public final void handleMessage(Message msg)
	{
		activity.onRefresh();
	}
}
