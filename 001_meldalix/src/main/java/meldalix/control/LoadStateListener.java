package meldalix.control;

/**
 * Reports loading start and stop through onLoadingChanged, and completion through onFinished.
 */
public interface LoadStateListener {
	/**
	 * is loading?
	 * <p>
	 * 
	 * @param loading
	 */
	public void onLoadingChanged(boolean loading);

	/**
	 * load finished
	 */
	public void onFinished();
}
