package meldalix.control.list.movegrid.listeners;

import android.view.MotionEvent;
import android.view.View;

/**
 * Marks the pressed row in both the body and left lists, which share row indices.
 */
final class GridPressListener implements View.OnTouchListener {
	private SyncGridView grid;

	GridPressListener(SyncGridView grid) {
		this.grid = grid;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (grid.gestureDetector.onTouchEvent(event))
			return true;

		int action = event.getAction();
		// pointToPosition gives -1 when the point is on no row.
		int row = grid.bodyList.pointToPosition((int) event.getX(), (int) event.getY());
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Forwarded before the bounds check so the grid sees every DOWN.
			grid.onTouchEvent(event);
			// if row is out of bound
			if (row < 0 || row > grid.bodyRows.size())
				break;
			// leftRows must be at least as long as bodyRows; every loop below indexes both with
			// the body size.
			if (grid.leftRows.get(row).highlighted
					|| grid.bodyRows.get(row).highlighted)
				grid.enableSelectedBackground();

			// With a selected background only the highlight marks the row; otherwise the pressed
			// row also gets selectedColor.
			if (grid.hasSelectedBackground) {
				if (grid.bodySelected) {
					// bodyFlag resets every row, left ones included, to bodyColor before
					// highlighting.
					if (grid.bodyFlag) {
						int i = 0;
						for (i = 0; i < grid.bodyRows.size(); i++) {
							grid.bodyRows.get(i).backColor = grid.bodyColor;
							grid.bodyRows.get(i).showBackColor = true;
							grid.leftRows.get(i).backColor = grid.bodyColor;
							grid.leftRows.get(i).showBackColor = true;
							// clear the highlight
							grid.bodyRows.get(i).highlighted = false;
							grid.leftRows.get(i).highlighted = false;
						}
					} else {
						// clear the highlight
						int i = 0;
						for (i = 0; i < grid.bodyRows.size(); i++) {
							grid.bodyRows.get(i).highlighted = false;
							grid.leftRows.get(i).highlighted = false;
						}
					}
				} else {
					// clear the highlight
					int i = 0;
					for (i = 0; i < grid.bodyRows.size(); i++) {
						grid.bodyRows.get(i).highlighted = false;
						grid.leftRows.get(i).highlighted = false;
					}

				}
				// highlight the pressed row
				grid.bodyRows.get(row).highlighted = true;
				grid.leftRows.get(row).highlighted = true;
				// Only the pressed row's showBackColor is cleared; the reset above leaves the
				// others true.
				grid.bodyRows.get(row).showBackColor = false;

				// Both adapters are refilled and notified so the two lists redraw together.
				grid.bodyAdapter.setItems(grid.bodyRows);
				grid.bodyAdapter.notifyDataSetChanged();
				grid.leftRows.get(row).showBackColor = false;
				grid.leftAdapter.setItems(grid.leftRows);
				grid.leftAdapter.notifyDataSetChanged();

			} else {
				if (grid.bodySelected) {
					// reset all rows, then mark the pressed row as selected
					if (grid.bodyFlag) {
						int i = 0;
						for (i = 0; i < grid.bodyRows.size(); i++) {
							grid.bodyRows.get(i).backColor = grid.bodyColor;
							// Left rows reset to leftColor here, while the other branches use
							// bodyColor.
							grid.leftRows.get(i).backColor = grid.leftColor;

							// clear the highlight
							grid.bodyRows.get(i).highlighted = false;
							grid.leftRows.get(i).highlighted = false;
						}

					} else {
						int i = 0;
						for (i = 0; i < grid.bodyRows.size(); i++) {
							// reset showBackColor and highlight
							grid.bodyRows.get(i).showBackColor = false;
							grid.bodyRows.get(i).highlighted = false;

							grid.leftRows.get(i).showBackColor = false;
							grid.leftRows.get(i).highlighted = false;
						}
					}
					grid.bodyRows.get(row).highlighted = true;
					grid.leftRows.get(row).highlighted = true;

					// The pressed row always ends up showing selectedColor as its back colour.
					if (!grid.bodyRows.get(row).showBackColor)
						grid.bodyRows.get(row).showBackColor = true;
					grid.bodyRows.get(row).backColor = grid.selectedColor;
					// body row data has been updated
					grid.bodyAdapter.setItems(grid.bodyRows);
					grid.bodyAdapter.notifyDataSetChanged();
					// left row text style update
					if (!grid.leftRows.get(row).showBackColor)
						grid.leftRows.get(row).showBackColor = true;
					grid.leftRows.get(row).backColor = grid.selectedColor;
					grid.leftAdapter.setItems(grid.leftRows);
					grid.leftAdapter.notifyDataSetChanged();
				} else {
					// reset all rows, then mark the pressed row as selected
					int i = 0;
					for (i = 0; i < grid.bodyRows.size(); i++) {
						grid.bodyRows.get(i).showBackColor = false;
						grid.bodyRows.get(i).backColor = grid.bodyColor;

						grid.leftRows.get(i).showBackColor = false;
						grid.leftRows.get(i).backColor = grid.bodyColor;

						grid.bodyRows.get(i).highlighted = false;
						grid.leftRows.get(i).highlighted = false;

					}
					grid.bodyRows.get(row).highlighted = true;
					grid.leftRows.get(row).highlighted = true;

					grid.bodyRows.get(row).showBackColor = true;
					grid.bodyRows.get(row).backColor = grid.selectedColor;
					// adapter update
					grid.bodyAdapter.setItems(grid.bodyRows);
					grid.bodyAdapter.notifyDataSetChanged();

					// left row text style update
					grid.leftRows.get(row).showBackColor = true;
					grid.leftRows.get(row).backColor = grid.selectedColor;
					grid.leftAdapter.setItems(grid.leftRows);
					grid.leftAdapter.notifyDataSetChanged();

					// Both adapters are notified and the grid view is invalidated.
					grid.invalidate();
				}

			}

			break;
		case MotionEvent.ACTION_UP:
			// if row is out of bound
			if (row < 0 || row > grid.bodyRows.size())
				break;
			// Reports the row under the finger at lift-off, which may differ from the pressed row.
			if (grid.listener != null)
				grid.listener.onItemRelease(row);
			break;
		}
		// Every event is consumed, so bodyList's own touch handling never runs.
		return true;
	}

}
