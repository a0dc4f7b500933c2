/*
 * Routes the result strings from the selection-model request by prefix. Strings starting with
 * "goto::error::" show their remainder in an error dialog. Strings starting with "goto::html::" or
 * "goto::page::" open GTLoginAuthActivity, but only while showProgress is set. Anything else is
 * shown whole as an error.
 */
package meldalix.quoteActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import meldalix.infoActivity.GTLoginAuthActivity;

/**
 * 
 *         选股模型数据处理消息
 */
final class OldSelectStockMessageHandler extends Handler {
	private OldSelectStockModelActivity activity;

	OldSelectStockMessageHandler(OldSelectStockModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Progress is hidden first on every path, whatever the result turns out to be.
		activity.hideProgress();
		// msg.obj must be non-null; toString is called without a check.
		String resultInfo = msg.obj.toString();
		if (resultInfo.startsWith("goto::error::")) {
			// 13 is the length of "goto::error::", so only the text after the prefix is shown. For
			// example, "goto::error::timeout" shows "timeout".
			String msgText = resultInfo.substring(13);
			activity.showErrorDialog(msgText);
		} else if (resultInfo.startsWith("goto::html::")
				|| resultInfo.startsWith("goto::page::")) {
			if (activity.showProgress) {
				// The response is marked as handled before the login page opens.
				OldSelectStockModelActivity.markResponseHandled(activity);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("title", "L2提示");
				// The whole string, prefix included, is passed on as the URL extra.
				bundle.putString("url", resultInfo);
				intent.putExtras(bundle);
				intent.setClass(activity, GTLoginAuthActivity.class);
				activity.startActivity(intent);
			}
		} else {
			activity.showErrorDialog(resultInfo);
		}
	}
}
