/*
 * Counts `remaining` down once per 400 ms sleep while the owner is paginated; at zero it clears
 * that flag and fires the hide callback, requesting a redraw each tick.
 */
package meldalix.control.newlistctrl;

final class HideTimerTask implements Runnable {
	public int remaining;
	final MyListCtrl owner;

	HideTimerTask(MyListCtrl owner) {
		this.owner = owner;
	}

	public final void run() {
		while (owner.paginated) {
			try {
				Thread.sleep(400);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			--remaining;
			if (remaining <= 0) {
				owner.paginated = false;
				MyListCtrl.onHideTimeout(owner);
			}
			owner.invalidateAsync();
		}
	}
}
