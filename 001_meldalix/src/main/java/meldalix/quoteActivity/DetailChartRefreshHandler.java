/*
 * Processes UI messages for a DetailChartActivity on the handler's thread: what 0 runs the
 * first-load progress step once, and what 1 installs newly received section data into the list.
 */
package meldalix.quoteActivity;

import android.os.Handler;
import android.os.Message;

import app.quote.ItemSection;

final class DetailChartRefreshHandler extends Handler {
	private DetailChartActivity activity;

	DetailChartRefreshHandler(DetailChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			// Acts only while showProgress is set and initialized is false, so further 0 messages
			// after setup are ignored.
			if (this.activity.showProgress
					&& !this.activity.initialized) {
				this.activity.showProgress();
				this.activity.onFinished();
			}
		} else if (msg.what == 1) {
			this.activity.titleView.setText(String.valueOf(activity.chartData.description) + " " + this.activity.chartData.signature);

			// msg.obj must be an ItemSection. Each message builds a new adapter that replaces the
			// previous one, then the list is reset and the progress hidden.
			ItemSection sectionData = (ItemSection) msg.obj;
			this.activity.adapter = new DetailChartAdapter(activity, this.activity, sectionData);
			this.activity.detailList.setAdapter(this.activity.adapter);

			activity.detailList.resetView();
			this.activity.hideProgress();
		}
	}
}
