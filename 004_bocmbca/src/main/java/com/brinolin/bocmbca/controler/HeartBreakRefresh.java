/*
 * Runs a background loop that, while the device has internet, waits five minutes and then sends a
 * heartbeat request, and otherwise checks again every five seconds; stop and start toggle the loop
 * through isRefresh.
 */
package com.brinolin.bocmbca.controler;

import com.brinolin.bocmbca.Main;
import com.brinolin.bocmbca.util.Utils;

public class HeartBreakRefresh implements Runnable
{
	private static HeartBreakRefresh	hbr;

	public volatile boolean				isRefresh		= false;						//线程存在的标示
	public volatile boolean				isRealStoped	= false;						//实际线程停止的标志

	private static final int			time			= 300000;						//五分钟刷新一次
	private static final int			noInterTime		= 5000;			                //没有网络时的设定时间

	public HeartBreakRefresh()
	{
		hbr = this;
		isRefresh = true;
		new Thread(hbr).start();
	}

	public static HeartBreakRefresh getInstance()
	{
		return hbr;
	}

	public synchronized void stop()
	{
		isRefresh = false;
	}

	public boolean isStop()
	{
		return !isRefresh;
	}

	public synchronized void start()
	{
		isRefresh = true;
		// If the old thread has not yet seen the cleared flag, resetting isRefresh lets it keep
		// looping, so no second thread is started.
		if (isRealStoped)
		{
			isRealStoped = false;
			new Thread(hbr).start();
		}
	}

	private synchronized boolean keepRunning()
	{
		if (!isRefresh)
		{
			isRealStoped = true;
		}
		return isRefresh;
	}

	@Override
	public void run()
	{
		try
		{
			while (keepRunning())
			{
				if (Utils.haveInternet(Main.getInstance()))
				{
					// A stop takes effect only after this sleep ends, which can be up to five
					// minutes later.
					Thread.sleep(time);
					HeartBreak.getInstance().sendReqForHeartBreak();
				}
				else
				{
					Thread.sleep(noInterTime);
				}

			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
}
