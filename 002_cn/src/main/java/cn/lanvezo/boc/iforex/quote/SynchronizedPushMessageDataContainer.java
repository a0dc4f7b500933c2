/*
 * Passes one PushMessage array between threads. getData waits up to 15 seconds while the slot is
 * empty, and putData notifies one waiter only on the first store; the slot is never emptied.
 */
package cn.lanvezo.boc.iforex.quote;

import android.app.Activity;

import com.dranobex.boc.pojo.data.PushMessage;

public class SynchronizedPushMessageDataContainer {
	private Activity context = null;
	private PushMessage[] data = null;
	
	public SynchronizedPushMessageDataContainer(Activity input){
		this.context = input;
	}
	
	public  synchronized void putData(PushMessage[] input){
		boolean ifNotify = false;
		if(this.data == null){
			ifNotify = true;
		}
		this.data = input;
		if(ifNotify){
			this.notify();
		}
	}
	
	public synchronized PushMessage[] getData(){
		if(this.data == null){
			try {
				// An interrupt is logged and handed on with notify, but the thread's interrupt
				// flag is not restored, and the current value, possibly null, is returned.
				this.wait(15000);
			} catch (InterruptedException e) {
				e.printStackTrace();
				this.notify();
			}
		}
		return this.data;
	}
	
	public Activity getContext(){
		return this.context;
	}
}
