/*
 * Receives a reply string for a DetailChartActivity. It always hides the progress and resets the
 * list before routing on the string's prefix. An error reply shows the text after its prefix. An
 * html or page redirect opens GTLoginAuthActivity with the full string as its URL. Anything else
 * is shown whole in an error dialog.
 */
package meldalix.quoteActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import meldalix.infoActivity.GTLoginAuthActivity;

final class DetailChartUrlHandler extends Handler {
	private DetailChartActivity activity;

	DetailChartUrlHandler(DetailChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		this.activity.hideProgress();
		this.activity.detailList.resetView();

		// msg.obj must be non-null; toString turns whatever object was posted into the reply text.
		String url = msg.obj.toString();
		
		if(url.startsWith("goto::error::")) {
			// 13 is the length of goto::error::, so goto::error::x shows just x.
			this.activity.showErrorDialog(url.substring(13));
		} else if(url.startsWith("goto::html::")
			|| url.startsWith("goto::page::")) {
			
			// page redirects open the L2 login page
			if(this.activity.showProgress) {
				// Clearing showProgress before launching means a later redirect, arriving while it
				// is still false, opens no second login page.
				this.activity.showProgress = false;
				
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("title", "L2"+"\u63d0\u793a");
				bundle.putString("url", url);
				bundle.putInt("pre_activity", 0);
				intent.putExtras(bundle);

				intent.setClass(activity, GTLoginAuthActivity.class);
				this.activity.startActivity(intent);
			}
			
		} else {
			this.activity.showErrorDialog(url);
		}
	}
}
