/*
 * Handles UI-thread messages whose text starts with a goto:: prefix. An error prefix opens an
 * error dialog. An html or page prefix opens GTLoginAuthActivity with the whole string as its url,
 * but only when the activity's showProgress flag is set. Any other text is shown as an error.
 */
package meldalix.control.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import meldalix.infoActivity.GTLoginAuthActivity;

final class GotoMessageHandler extends Handler {
	private ToolbarPricePage page;

	GotoMessageHandler(ToolbarPricePage page) {
		super();
		this.page = page;
	}

	@Override
	public final void handleMessage(Message msg) {
		page.activity.hideProgress();
		String tmp = msg.obj.toString();
		if (tmp.startsWith("goto::error::")) {
			// The offset 13 is the length of "goto::error::", so the dialog shows only the text
			// after the prefix.
			page.activity.showErrorDialog(tmp.substring(13));
		} else if (tmp.startsWith("goto::html::")
				|| tmp.startsWith("goto::page::")) {
			if (page.activity.showProgress) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();

				bundle.putString("title", "L2提示");
				bundle.putString("url", tmp);
				intent.putExtras(bundle);
				intent.setClass(page.activity, GTLoginAuthActivity.class);
				page.activity.startActivity(intent);
			}
		} else {
			page.activity.showErrorDialog(tmp);
		}
	}
}
