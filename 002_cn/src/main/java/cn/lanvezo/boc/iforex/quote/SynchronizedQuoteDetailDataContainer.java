/*
 * Passes one QuoteDetail between threads. getData blocks up to 15 seconds while the slot is empty,
 * and putData wakes one waiter only when filling an empty slot; later puts just replace the value.
 */
package cn.lanvezo.boc.iforex.quote;

import android.app.Activity;

import com.dranobex.boc.pojo.data.QuoteDetail;

public class SynchronizedQuoteDetailDataContainer {
	private Activity context = null;
	private QuoteDetail data = null;
	
	public SynchronizedQuoteDetailDataContainer(Activity input){
		this.context = input;
	}
	
	public  synchronized void putData(QuoteDetail input){
		boolean ifNotify = false;
		if(this.data == null){
			ifNotify = true;
		}
		this.data = input;
		if(ifNotify){
			this.notify();
		}
	}
	
	public synchronized QuoteDetail getData(){
		if(this.data == null){
			try {
				// A single timed wait rather than a loop, so a timeout, interrupt or early wakeup
				// returns null.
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
