/*
 * Writes queued byte arrays to a PushConnection's output on its own thread, polling every 100 ms
 * while connected and joining all waiting arrays into one write; queued 5-byte and 62-byte arrays,
 * for example, go out as one 67-byte write.
 */
package apns;

import app.util.ByteUtil;
import java.util.Vector;

final class SendThread implements Runnable {

	private Vector queue;
	private byte buffer[];
	private PushConnection connection;

	public SendThread(final PushConnection connection) {
		this.connection = connection;
		queue = new Vector();
		new Thread(this).start();
	}

	public final void enqueue(final byte[] data) {
		queue.add(data);
	}

	public final void run() {
		try {

			while (connection.connected) {
				Thread.sleep(100);
				if (!queue.isEmpty()) {
					synchronized (queue) {
						int length = queue.size();
				
						buffer = (byte[]) queue.firstElement();
						if (length > 1) {
							for (int i = 1; i < queue.size(); ++i) {
								buffer =ByteUtil.concatBytes(buffer,(byte[]) queue.elementAt(i));
							}
						}
						queue.removeAllElements();
					}

					if (connection.output != null) {
						connection.output.write(buffer, 0, buffer.length);
						connection.output.flush();
					}
				}
			}
		} catch (Exception ex) {
			// A write failure clears connected, which also ends ReceiveThread's loop.
			connection.connected = false;
			ex.printStackTrace();
		}
	}

}
