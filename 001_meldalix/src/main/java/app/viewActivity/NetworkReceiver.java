/*
 * Reacts to broadcasts once the home screen's instance9 exists, and records whether the mobile and
 * Wi-Fi networks are connected in two AppConfig flags. When either network is up but the shared
 * SocketConnection is missing or disconnected, it closes and drops that socket. If the current
 * GtActivity is showing progress, it then calls onLoaded on it.
 */
package app.viewActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.AppConfig;
import app.GtActivity;

import app.net.SocketConnection;

public class NetworkReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts are ignored until the home screen exists (its own instance, instance9).
		if(HomeViewActivity.instance9==null)return;
    	ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);  
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);  
        NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);  
        if (mobile != null && mobile.isConnected()) {  
        	AppConfig.mobileConnected = true;
        }else{
        	AppConfig.mobileConnected = false;
        }  
        if (wifi != null && wifi.isConnected()) {  
        	AppConfig.wifiConnected = true;
        }else{  
        	AppConfig.wifiConnected = false;
        } 
        if((AppConfig.mobileConnected | AppConfig.wifiConnected)){
        	// A socket that exists but has lost its connection is closed and set to null, so the
        	// next user of SocketConnection.instance finds none.
        	if(SocketConnection.instance==null || !SocketConnection.instance.isConnected()){
        		if(SocketConnection.instance!=null){
        			SocketConnection.instance.close();
        			SocketConnection.instance=null;
        		}

        		System.out.println("net work receiver");
            	if(GtActivity.instance!=null && GtActivity.instance.showProgress){
            		System.out.println("net work receiver  reload");
            		GtActivity.instance.onLoaded();
            	}        	
            }
        }
	}
}
