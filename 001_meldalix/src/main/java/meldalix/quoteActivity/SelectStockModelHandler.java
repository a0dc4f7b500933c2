/*
 * Handles result strings for the stock-selection screen. It hides progress and all list panes,
 * then shows an error dialog for error-prefixed or unrecognised text, and opens
 * GTLoginAuthActivity for html or page links.
 */
package meldalix.quoteActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import meldalix.infoActivity.GTLoginAuthActivity;

final class SelectStockModelHandler extends Handler {
	private SelectStockModelActivity activity;
	
	SelectStockModelHandler(SelectStockModelActivity activityParam) {
		this.activity = activityParam;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.hideProgress();
		// The null check lets a result arrive before listGrid exists without failing.
		if (activity.listGrid != null) {
			activity.listGrid.hideAllPanes();
		}
		String result = msg.obj.toString();
		if (result.startsWith("goto::error::")) {
			activity.showErrorDialog(result.substring("goto::error::".length()));
			return;
		}
		if ((result.startsWith("goto::html::"))
				|| (result.startsWith("goto::page::"))) {
			// Links are acted on only while showProgress is set; setActionFlag is called before
			// the login screen starts.
			if (activity.showProgress) {
				SelectStockModelActivity.setActionFlag(activity);
				Intent loginAuth = new Intent();
				Bundle params = new Bundle();
				params.putString("title", "L2提示");
				params.putString("url", result);
				loginAuth.putExtras(params);
				loginAuth.setClass(activity, GTLoginAuthActivity.class);
				activity.startActivity(loginAuth);
			}
			return;
		}
		activity.showErrorDialog(result);
	}
}
