/*
 * Passes one Chart between threads. getData blocks up to 15 seconds while nothing is stored, and
 * putData wakes one waiter only on the first store; the slot is never cleared afterwards.
 */
package cn.lanvezo.boc.iforex.quote;

import android.app.Activity;

import com.dranobex.boc.pojo.data.Chart;

public class SynchronizedChartDataContainer {
	private Activity context = null;
	private Chart data = null;
	
	public SynchronizedChartDataContainer(Activity input){
		this.context = input;
	}
	
	public  synchronized void putData(Chart input){
		boolean ifNotify = false;
		if(this.data == null){
			ifNotify = true;
		}
		this.data = input;
		if(ifNotify){
			this.notify();
		}
	}
	
	public synchronized Chart getData(){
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
