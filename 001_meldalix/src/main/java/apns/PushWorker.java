package apns;

import meldalix.http.RequestSender;

/**
 * Sends a push session's request on its own thread until stopped; with reconnect it repeats
 * the request every minute while the session stays active.
 */
final class PushWorker extends Thread {
	boolean stopped = false;
	private final PushSession session;
	private final boolean reconnect;

	PushWorker(PushSession session, boolean reconnect) {
		this.session = session;
		this.reconnect = reconnect;
		start();
	}

	@Override
	public void run() {
		do {
			if (stopped || !session.isActive()) {
				return;
			}
			RequestSender.send(session.getName(), session.getData(), session);
			try {
				Thread.sleep(60000);
			} catch (InterruptedException e) {
				return;
			}
		} while (reconnect);
	}
}
