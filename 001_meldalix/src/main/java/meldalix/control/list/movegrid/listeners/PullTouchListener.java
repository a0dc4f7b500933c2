/*
 * Drives paging by pulling on the grid's main scroll view. ACTION_MOVE compares the scroll offset
 * with thresholds to step pullState among 1, 2 and 3, swapping the header or footer arrow
 * animation and text. ACTION_UP at state 3 shows the loading pane and asks the listener for the
 * previous or next page, and otherwise hides the pane.
 */
package meldalix.control.list.movegrid.listeners;

import android.view.MotionEvent;
import android.view.View;

import app.GtActivity;

import app.viewActivity.R;

final class PullTouchListener implements View.OnTouchListener {
	private SyncGridView grid;

	PullTouchListener(SyncGridView grid) {
		this.grid = grid;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Once canPull is true every event is consumed here, before ACTION_DOWN below could set it
		// false.
		if (grid.canPull) // pull action
			return true;
		event.getAction();
		int scrollY = grid.mainScroll.getScrollY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			grid.canPull = false;
			break;
		case MotionEvent.ACTION_UP:
			// [header] visible
			if (grid.isHeadPaneShown()) {
				// Only a release at state 3 requests a page; any other state just hides the
				// header.
				if (grid.pullState == 3) {
					grid.headLoadingPane.setVisibility(View.VISIBLE);
					grid.headPagePane.setVisibility(View.GONE);

					if (grid.listener != null) {
						// At page 1 or below the header is hidden, but onPullPrevious is still
						// called.
						if (grid.currentPage <= 1)
							grid.hideHeadPane();
						grid.listener.onPullPrevious();
					}
					grid.canPull = true;
				} else {
					grid.hideHeadPane();
				}
			}
			// [footer] visible
			else if (grid.isFootPaneShown()) {
				if (grid.pullState == 3) {
					grid.footLoadingPane.setVisibility(View.VISIBLE);
					grid.footPagePane.setVisibility(View.GONE);

					if (grid.listener != null) {
						// Past the last page the footer is kept only when pinned; onPullNext runs
						// either way.
						if (grid.currentPage >= grid.totalPages
								&& !grid.pinned) {
							grid.hideFootPane();
						}
						grid.listener.onPullNext();
					}
					grid.canPull = true;
				} else {
					grid.hideFootPane();
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// [header] visible
			if (grid.isHeadPaneShown()) {
				if (grid.pullState == 2) {
					// Near the top, state 2 becomes 3; scrolling past headerFooterHeight hides the
					// header instead.
					if (scrollY < 20) { // pulled far enough: release to load previous page
						grid.headArrowImage.clearAnimation();
						grid.headArrowImage.startAnimation(grid.pullUpAnim);
						grid.headText.setText(GtActivity.getResString(R.string.GridLayout_releaseToprepage));
						grid.pullState = 3;
					} else if (scrollY > grid.headerFooterHeight) {
						// hide header
						grid.hideHeadPane();
					}
				} else if (grid.pullState == 3 && scrollY > 20) {
					// pull down
					grid.headText.setText(GtActivity.getResString(R.string.GridLayout_dragDown));
					grid.headArrowImage.clearAnimation();
					grid.headArrowImage.startAnimation(grid.pullDownAnim);
					grid.pullState = 2;
				}
			}
			// [footer] visible
			else if (grid.isFootPaneShown()) {
				if (grid.pullState == 1) {
					// State 1 fills in the footer once, e.g. page 2 of 5 shows 2/5, then moves to
					// state 2.
					grid.footPageNum.setText(grid.currentPage + "/" + grid.totalPages);
					grid.footText.setText(GtActivity.getResString(R.string.GridLayout_dragUp));
					grid.footText.setVisibility(View.VISIBLE);
					grid.footArrowImage.setVisibility(View.VISIBLE);
					grid.footArrowImage.clearAnimation();
					grid.pullState = 2;
				} else if (grid.pullState == 2) {
					// With scrollOffsetTotal 1000, itemHeight 40, dividerHeight 1, viewHeight 600
					// and headerFooterHeight 60, scrollY above 481 gives state 3 and below 441
					// hides the footer.
					if (scrollY > grid.scrollOffsetTotal + grid.itemHeight
							+ grid.dividerHeight - grid.viewHeight
							+ grid.headerFooterHeight - 20) {
						// pulled far enough: release to load next page
						grid.footArrowImage.clearAnimation();
						grid.footArrowImage.startAnimation(grid.pullUpAnim);
						grid.footText.setText(GtActivity.getResString(R.string.GridLayout_releaseTonextpage));
						grid.pullState = 3;
					} else if (scrollY < grid.scrollOffsetTotal
							+ grid.itemHeight + grid.dividerHeight
							- grid.viewHeight) {
						// hide footer
						grid.hideFootPane();
					}
				} else if (grid.pullState == 3) {
					if (scrollY < grid.scrollOffsetTotal + grid.itemHeight
							+ grid.dividerHeight - grid.viewHeight
							+ grid.headerFooterHeight - 20) {
						// pull up
						grid.footText.setText(GtActivity.getResString(R.string.GridLayout_dragUp));
						grid.footArrowImage.clearAnimation();
						grid.footArrowImage.startAnimation(grid.pullDownAnim);
						grid.pullState = 2;
					}
				}

			}
			break;
		default:
			break;
		}
		// Returning false leaves the event to the scroll view, so normal scrolling still happens.
		return false;
	}
}
