/*
 * Passes a string between threads. getData waits up to 5500 ms while nothing is held, and putData
 * wakes one waiter only when it fills an empty slot. getData returns null if the wait times out.
 */
package cn.lanvezo.boc.iforex.more;

import android.app.Activity;

public class SynchronizedStringDataContainer {
	
	private String data = null;
	public SynchronizedStringDataContainer(Activity context){
	}
	
	public synchronized void putData(String inputData){
		boolean ifNotify = false;
		if (data == null) ifNotify = true;
		
		this.data = inputData;
		if (ifNotify) notify();
	}
	
	public synchronized String getData(){
		if (data == null){
			try {
				wait(5500);
			} catch (InterruptedException e) {
				e.printStackTrace();
				notify();
			}
		}
		return data;
	}
}
