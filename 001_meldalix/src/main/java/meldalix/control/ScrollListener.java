package meldalix.control;

/**
 * The visible window runs from startIndex to startIndex + count - 1.
 */
public interface ScrollListener {
	/**
	 * can execute coordinate synchronize
	 * <p>
	 * 
	 * @param startIndex
	 *            first K Line index in window
	 * @param count
	 *            the quantity of k lines of current window can be displayed
	 */
	void onScrolled(int startIndex, int count);
}
