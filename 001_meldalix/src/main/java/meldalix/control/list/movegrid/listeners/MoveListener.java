package meldalix.control.list.movegrid.listeners;

/**
 * GridTapListener passes a column index to onItemClick, not a row.
 */
public interface MoveListener {

	// item onClick
	public void onItemClick(int row);
	// item onRelease
	public void onItemRelease(int row);
	// next page
	public void onPullNext();
	// previous page
	public void onPullPrevious();

	public void onOrderChanged();
}
