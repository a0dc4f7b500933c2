/*
 * Returns true for every touch event, so the view it is set on consumes all touches.
 */
package meldalix.control.list.movegrid.listeners;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {
	private SyncGridView grid;

	ConsumeTouchListener(SyncGridView grid) {
		this.grid = grid;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return true;
	}

}
