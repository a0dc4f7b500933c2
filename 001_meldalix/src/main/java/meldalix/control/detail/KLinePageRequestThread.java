/*
 * Runs once as a separate thread and posts a single `Message` carrying the string "request" to the
 * owner's `titleHandler`.
 */
package meldalix.control.detail;

import android.os.Message;

//请求刷新线程
final class KLinePageRequestThread extends Thread
{ 
		private KLinePage owner; 

	    KLinePageRequestThread(KLinePage owner)
	{
		this.owner = owner;
	}
	    @Override
	    public final void run()
	{ 
	Message 	msg=new Message();

	    msg.obj="request";
	    owner.titleHandler.sendMessage(msg);
	}
	}
