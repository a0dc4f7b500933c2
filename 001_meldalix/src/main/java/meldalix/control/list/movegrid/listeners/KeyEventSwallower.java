/*
 * Reports every key event as handled, so no key press passes beyond the view it is attached to.
 */
package meldalix.control.list.movegrid.listeners;

import android.view.KeyEvent;
import android.view.View;

final class KeyEventSwallower implements View.OnKeyListener {
	private SyncGridView grid;

	KeyEventSwallower(SyncGridView grid) {
		this.grid = grid;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		return true;
	}

}
