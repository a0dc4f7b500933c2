/*
 * Writes queued byte arrays to the connection's output stream on its own thread, polling every 100
 * ms and merging all pending messages into one write. ReceiveThread and SocketConnection.send fill
 * the queue. A write failure takes the same retry-and-reconnect path as the receiver.
 */
package app.net;

import app.GtActivity;
import app.util.ByteUtil;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Vector;

final class SendThread implements Runnable {
	private SocketConnection connection;
	private byte[] current;
	private Vector queue;
	
	public SendThread(SocketConnection conn) {		
		connection = conn;
		
		queue = new Vector();
		
		new Thread(this).start();
	}
	
	public final void enqueue(byte[] msg) {
		queue.add(msg);
	}
	
	public final void run() {
		try {
			// Ends once close() clears connected; each new socket gets its own SendThread.
			while (connection.connected) {
				Thread.sleep(100);
				if (!queue.isEmpty()) {
					// Vector's methods lock the Vector itself, so this block keeps enqueue from
					// adding a message between the merge and removeAllElements.
					synchronized (queue) {  
						int count = queue.size();  
						// Messages are joined in queue order: with a 5-byte and a 62-byte message
						// pending, current is 67 bytes, the first message followed by the second.
						current = (byte[])queue.firstElement();  
	                    if (count > 1) {  
	                    	for (int i = 1; i < queue.size(); i++)  
	                    		current = ByteUtil.concatBytes(current, (byte[])queue.elementAt(i));  
	                    }  
	                    queue.removeAllElements();
	                }
					if (connection.output != null) {
						connection.output.write(current, 0, current.length);
						connection.output.flush();
					}
					
					
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			// Shares retryCount with ReceiveThread, so failures on either side count toward the
			// same limit of five.
			if (connection.retryCount < 5) {
				connection.retryCount += 1;
				connection.watchdog.paused = true;
				if (connection.handshaked)
					connection.close();
				if (!connection.connecting && !connection.handshaked) {
					connection.connecting = true;
					connection.close();
					try {
						if (!connection.stopped){
						{
							ConnectivityManager  connectivityManager  = (ConnectivityManager)HomeViewActivity.instance9.getSystemService(Context.CONNECTIVITY_SERVICE);
							NetworkInfo gprs = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);// 获得状态信息  
							NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);   
							boolean netWorkState=(gprs != null && gprs.isConnected())|wifi.isConnected();//或操作判断是否连接  
							if(netWorkState){//网路已连接  
								connection.startThread();
								}  
							else{  
								connection.listener.showMessage(GtActivity.getResString(R.string.connectfailed));
							}
						}
	                }
						connection.listener.onReady();
					} catch (Exception ex1) {
						ex1.printStackTrace();
					}
				}
			} else {
				connection.listener.showMessage(GtActivity.getResString(R.string.connectfailed));
				connection.instance = null;
				connection.close();
			}
		}

	}
}
