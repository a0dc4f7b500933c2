/*
 * Runnable that resets the list view's pull-to-refresh header and then selects row 1.
 */
package meldalix.control;

final class ListRefreshTask implements Runnable {
	private PullToRefreshListView listView;

	ListRefreshTask(PullToRefreshListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		listView.resetHeader();
		listView.setSelection(1);

	}

}
