/*
 * Timer task that batches a QuoteDataEngine's queued packets into one send. It acts only when no
 * request is in flight, it is trading time and the queue is non-empty. It then joins the payloads
 * of the ready entries in queue order and passes them to sendBytes.
 */
package app.protocol;

import app.util.ByteUtil;

import java.util.TimerTask;

final class QueueFlushTask extends TimerTask
{
	private QuoteDataEngine owner;

	QueueFlushTask(QuoteDataEngine owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{


		if(!owner.requestInFlight&&QuoteDataEngine.isTradingTime()&& (owner.listeners!=null)&&owner.listeners.size()>0)
		{
	         int count = 0;
	         byte sq[] = null;
	         
	 		// A batch starts only from a ready head entry; if the first entry is not ready,
	 		// nothing is sent this tick even when later entries are.
	 		if(owner.listeners.elementAt(0).ready)
			{
				count++;
				sq=owner.listeners.elementAt(0).payload;
			}
			
	        if (count > 0)
			{	
				//concat payloads....
				for(int i = 1; i<owner.listeners.size();i++)
				{
					sq = owner.listeners.elementAt(i).ready ?  ByteUtil.concatBytes(sq, owner.listeners.elementAt(i).payload) : sq;
				}
				
				if(sq.length>0)
				  owner.sendBytes(sq);
				
				 return;
			}
		}
	}
}
