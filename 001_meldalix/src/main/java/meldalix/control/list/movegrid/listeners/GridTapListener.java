/*
 * On ACTION_UP, unless the gesture detector took the event, walks the column widths left to right
 * and reports the column under x through onItemClick.
 */
package meldalix.control.list.movegrid.listeners;

import android.view.MotionEvent;
import android.view.View;

final class GridTapListener implements View.OnTouchListener {
	private SyncGridView grid;

	GridTapListener(SyncGridView grid) {
		this.grid = grid;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (grid.gestureDetector.onTouchEvent(event))
			return true;

		int action = event.getAction();
		int x = (int) event.getX();
		switch (action) {
		case MotionEvent.ACTION_UP:
			// find the column under x
			int width = 0;
			for (int i = 0; i < grid.topCells[0].length; i++) {
				// Bounds are strict, so with widths 100 and 80, x=150 reports column 1 but x=100
				// reports none.
				if (x > width && x < width + grid.getColumnWidths()[i]) {
					if (grid.listener != null)
						grid.listener.onItemClick(i);
					break;
				} else {
					width += grid.getColumnWidths()[i];
				}
			}
			break;
		}

		return true;
	}

}
