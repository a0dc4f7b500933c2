/*
 * Handler that, for any message, makes its owning box send an index request unless the home view
 * activity has been destroyed.
 */
package meldalix.control;

import android.os.Handler;
import android.os.Message;

import app.viewActivity.HomeViewActivity;

final class IndexDataBoxHandler extends Handler {
	/** the owner */
	private IndexDataBox box;

	IndexDataBoxHandler(IndexDataBox box) {
		super();
		this.box = box;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (!HomeViewActivity.destroyed) {
			IndexDataBox.sendIndexRequest(box);
		}
	}
}
