/*
 * Passes one Quote array between threads. getData waits up to 15 seconds while nothing is stored,
 * and putData notifies only on the first store; once filled, reads return at once.
 */
package cn.lanvezo.boc.iforex.quote;

import android.app.Activity;

import com.dranobex.boc.pojo.data.Quote;

public class SynchronizedQuoteDataContainer {
	private Activity context = null;
	private Quote[] data = null;
	
	public SynchronizedQuoteDataContainer(Activity input){
		this.context = input;
	}
	
	public  synchronized void putData(Quote[] input){
		boolean ifNotify = false;
		if(this.data == null){
			ifNotify = true;
		}
		this.data = input;
		if(ifNotify){
			this.notify();
		}
	}
	
	public synchronized Quote[] getData(){
		if(this.data == null){
			try {
				// A single timed wait rather than a loop, so a timeout or early wakeup returns
				// null.
				this.wait(15000);
			} catch (InterruptedException e) {
				e.printStackTrace();
				Thread.currentThread().interrupt();
				this.notify();
			}
		}
		return this.data;
	}
	
	public Activity getContext(){
		return this.context;
	}
}
