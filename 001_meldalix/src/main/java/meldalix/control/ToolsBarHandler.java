/*
 * On any message, empties the toolbar's items, clears selection and touch state, and takes its
 * left edge as the origin, moving offsetX there only if it was zero.
 */
package meldalix.control;

import android.os.Handler;
import android.os.Message;

import java.util.Vector;

final class ToolsBarHandler extends Handler {
	/** link to tool bar */
	private ToolsBar bar;

	ToolsBarHandler(ToolsBar toolsBar) {
		super();
		this.bar = toolsBar;
	}

	@Override
	public final void handleMessage(Message msg) {
		bar.items = new Vector();
		bar.originLeft = bar.getLeft();
		bar.selectedIndex = -1;
		if (bar.offsetX == 0) {
			bar.offsetX = bar.originLeft;
		}
		bar.touching = false;
	}
}
