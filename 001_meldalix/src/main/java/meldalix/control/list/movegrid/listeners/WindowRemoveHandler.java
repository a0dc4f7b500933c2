package meldalix.control.list.movegrid.listeners;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/**
 * Removes floatingHeader from the window on this handler's thread, fetching the window manager again
 * each time.
 */
final class WindowRemoveHandler extends Handler {
	private SyncGridView grid;

	WindowRemoveHandler(SyncGridView grid) {
		this.grid = grid;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		grid.windowManager = (WindowManager) grid.context.getSystemService(Context.WINDOW_SERVICE);
		// the view may not be attached to the window
		try {
			grid.windowManager.removeView(grid.floatingHeader);
		} catch (Exception e) {

		}
	}

}
