/*
 * Network callback for a QuoteDataEngine. Every outcome (response, cancel, error, timeout) clears
 * requestInFlight so QueueFlushTask can send again, and a response's bytes are passed to onData.
 */
package app.protocol;

import meldalix.http.NetworkCallback;

final class QuoteHandler implements NetworkCallback
{
	
	private   QuoteDataEngine client;
	
	
	QuoteHandler(QuoteDataEngine c) 
	{
		super();
		client = c;
		
	}
	
	@Override
	public final void onResponse(byte[] b)
	{
		try 
		{
					
			// The flag is cleared before onData, so it is already false if onData throws; the
			// catch then only prints the exception.
			client.requestInFlight = false;
			
			client.onData(b);
			
		}
		catch (Exception e) 
		{
			client.requestInFlight = false;
			System.out.println("Quote data error: " + e);
			e.printStackTrace();
		} 
	}

	@Override
	public final void onCancel()
	{
		client.requestInFlight = false;
				
		System.out.println("Quote cancel!");
		
	}

	@Override
	public final void onError()
	{
		

		client.requestInFlight = false;

		
		
	}

	@Override
	public final void onTimeout()
	{
		
		client.requestInFlight = false;

		System.out.println("Quote timeout!");
		
	}

}
