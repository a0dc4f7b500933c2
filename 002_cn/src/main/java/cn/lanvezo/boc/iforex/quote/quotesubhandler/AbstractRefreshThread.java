package cn.lanvezo.boc.iforex.quote.quotesubhandler;

/**
 * To use this mechanism, a thread must implements the Runable interface.
 * It really has only one method difference from Runable interface, that 
 * is, a method to stop this thread.
 * 
 */
public interface AbstractRefreshThread extends Runnable 
{
	/**
	 * <ul>
	 * <li>Asks this thread to stop.</li>
	 * </ul>
	 */
	public void sendStopRequest();
	
}
