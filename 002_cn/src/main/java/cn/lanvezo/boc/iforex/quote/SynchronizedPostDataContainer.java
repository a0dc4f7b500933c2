/*
 * Passes one Post array between threads. getData waits up to 15 seconds while the slot is empty,
 * and putData notifies only when filling an empty slot; later puts just overwrite the value.
 */
package cn.lanvezo.boc.iforex.quote;

import android.app.Activity;

import com.dranobex.boc.pojo.data.Post;

public class SynchronizedPostDataContainer {
	private Activity context = null;
	private Post[] data = null;
	
	public SynchronizedPostDataContainer(Activity input){
		this.context = input;
	}
	
	public  synchronized void putData(Post[] input){
		boolean ifNotify = false;
		if(this.data == null){
			ifNotify = true;
		}
		this.data = input;
		if(ifNotify){
			this.notify();
		}
	}
	
	public synchronized Post[] getData(){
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
