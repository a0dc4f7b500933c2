package meldalix.control.list.movegrid.listeners;

/**
 * GridTapListener passes a column index to onItemClick.
 */
public interface MoveListener {

	// item onClick
	public void onItemClick(int column);
	// item onRelease
	public void onItemRelease(int row);
	// next page
	public void onPullNext();
	// previous page
	public void onPullPrevious();

	public void onOrderChanged();
}
