/*
 * Runnable that sleeps about ten milliseconds, then invalidates the scroll view so it is redrawn.
 */
package meldalix.control;

final class ScrollRedrawTask implements Runnable {
	private AutoScrollTextView scrollView;

	ScrollRedrawTask(AutoScrollTextView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		scrollView.invalidate();
	}
}
