package app;

import android.os.Handler;
import android.os.Message;

final class ActivityMessageHandler extends Handler
{
	private GtActivity activity;

	ActivityMessageHandler(GtActivity paramGtActivity)
	{
		activity = paramGtActivity;
	}

	public final void handleMessage(Message paramMessage)
	{
		// Every message, whatever its content, simply triggers onRefresh.
		activity.onRefresh();
	}
}
