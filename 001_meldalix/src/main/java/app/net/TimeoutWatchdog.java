/*
 * Closes the connection when no frame header has arrived for more than 30 seconds, checking once a
 * minute on its own thread while the connection is up.
 */
package app.net;

import app.GtActivity;

import app.viewActivity.R;

import java.io.IOException;

public final class TimeoutWatchdog implements Runnable {
	private SocketConnection connection;
	public boolean paused;
	
	public TimeoutWatchdog(SocketConnection conn) {
		connection = conn;
		new Thread(this).start();
	}
	
	public final void run() {
		long currentTime;

		while (connection.connected) {

			try {
				Thread.sleep(60000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (paused)
				continue;
			currentTime = System.currentTimeMillis();
			// A lastActivity of 0 means no header has arrived since run() began, which never
			// counts as a timeout; because checks come 60 s apart, a silent link is closed 30 to
			// 90 s after its last header.
			if ((connection.connected) && ((currentTime - connection.lastActivity) > 30000)
					&& (connection.lastActivity != 0)) {
				
				connection.listener.showMessage(GtActivity.getResString(R.string.time_out));
				
				connection.instance = null;
				connection.close();
				
				try {
					if (connection.socket != null) {
						connection.socket.close();
						connection.socket = null;
					}
				} catch (IOException ex1) {
				}
			}

		}
	}
}
