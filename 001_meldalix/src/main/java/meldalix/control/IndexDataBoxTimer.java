package meldalix.control;

import android.os.Message;

import app.viewActivity.HomeViewActivity;

final class IndexDataBoxTimer extends Thread {
	/** the timer owner */
	private IndexDataBox box;

	/**
	 * create timer thread
	 * <p>
	 * 
	 * @param box
	 *            the owner
	 */
	IndexDataBoxTimer(IndexDataBox box) {
		super();
		this.box = box;
	}

	@Override
	public final void run() {
		try {
			sleep(400);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Waits 400 ms, then posts one empty message unless the home activity is destroyed. An
		// interrupt only shortens the wait.
		if (!HomeViewActivity.destroyed) {
			Message x = new Message();
			box.refreshHandler.sendMessage(x);
		}
	}
}
