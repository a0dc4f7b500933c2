/*
 * Process-wide holder of the current PushSession and the PushWorker built for it; swapping in a
 * session, or null through disconnect, first deactivates the old session and stops its worker.
 */
package apns;

public final class ConnectionManager {
	private static ConnectionManager instance = new ConnectionManager();
	private PushWorker worker;
	private boolean reconnect = false;
	private PushSession connection = null;

	public static ConnectionManager getInstance() {
		if (instance == null) {
			instance = new ConnectionManager();
		}
		return instance;
	}

	public static void disconnect() {
		ConnectionManager.getInstance().setConnection(null);
	}

	public final void setConnection(PushSession connection) {
		// worker is non-null only after a non-null session was set, so connection is never null
		// here; the 200 ms sleep gives the old worker time to see stopped before a new one starts.
		if (worker != null) {
			this.connection.deactivate();
			this.worker.stopped = true;
			Thread.yield();
			try {
				Thread.sleep(200);
			} catch (Throwable ignore) {
			}
		}

		this.connection = connection;
		if (this.connection != null) {
			this.worker = new PushWorker(this.connection, reconnect);
		} else {
			this.worker = null;
		}
	}

}
