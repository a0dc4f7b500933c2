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
	public final void onSuccess(byte[] b)
	{
		try 
		{
					
			// This engine call runs first on every outcome. If onData throws, the catch runs it a
			// second time.
			QuoteDataEngine.access$000(client);
			
			client.onData(b);
			
		}
		catch (Exception e) 
		{
			QuoteDataEngine.access$000(client);
		} 
	}

	@Override
	public final void onCancel()
	{
		QuoteDataEngine.access$000(client);
				
		System.out.println("Quote cancel!");
		
	}

	@Override
	public final void onError()
	{
		

		QuoteDataEngine.access$000(client);

		
		
	}

	@Override
	public final void onTimeout()
	{
		
		QuoteDataEngine.access$000(client);

		System.out.println("Quote timeout!");
		
	}

}
