/*
 * Checks a PushConnection once a minute until it is stopped; if data arrived earlier but none for
 * over 120 s, it clears the shared instance, closes the socket and, unless stopped, calls
 * startThread to reconnect on the same object.
 */
package apns;

import java.io.IOException;

final class WatchdogThread implements Runnable {
	private PushConnection connection;
	private Thread thread;

	public WatchdogThread(final PushConnection connection) {
		this.connection = connection;
		this.thread = new Thread(this);
		thread.start();
	}

	public final void run() {
		while (!connection.stopped) {
			try {
				Thread.sleep(60000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			final long dur = System.currentTimeMillis() - connection.lastReceiveTime;
			if (!connection.connected || dur > 120000L) {

				// lastReceiveTime stays 0 until the first header, so a link that never received
				// anything is not restarted here.
				if (dur > 120000L && connection.lastReceiveTime != 0) {
					PushConnection.instance = null;
					connection.closeSocket();
					try {
						if (connection.socket != null) {
							connection.socket.close();
							connection.socket = null;
						}
					} catch (IOException e) {
					}
					if(connection.reconnectPending){
						connection.closeSocket();
					}							
					connection.closeSocket();
					try {
						if (!connection.stopped) {
							connection.startThread();
						}
					} catch (final Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}
	}
}
