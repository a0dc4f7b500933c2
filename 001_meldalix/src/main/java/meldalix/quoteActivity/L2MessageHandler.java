/*
 * Turns messages for the L2 cancel-order activity into actions. The string "request" starts the
 * cancel-order request, and any other object is taken as a reply text. A reply text first hides
 * the progress indicator. It then either shows an error dialog or, for the "goto::html::" and
 * "goto::page::" prefixes, opens GTLoginAuthActivity with the whole text as its URL. Both the
 * request and the login jump are skipped once the activity is initialized.
 */
package meldalix.quoteActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import meldalix.infoActivity.GTLoginAuthActivity;

/**
 * L2撤单Activity的消息处理器
 * 
 */
final class L2MessageHandler extends Handler {
	private L2CancleOrderActivity thisActivity;

	L2MessageHandler(L2CancleOrderActivity activity) {
		this.thisActivity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if ("request".equals(msg.obj)) {
			// The initialized check stops a late "request" message from sending the request a
			// second time.
			if (!thisActivity.initialized) {
				L2CancleOrderActivity.requestCancelOrders(thisActivity);
			}
		} else {
			thisActivity.hideProgress();

			String message = msg.obj.toString();
			
			if(message.startsWith("goto::error::")){
				// 13 is the length of "goto::error::", so only the text after the prefix reaches
				// the dialog; for example "goto::error::timeout" shows "timeout".
				message = message.substring(13);
				thisActivity.showErrorDialog(message);
			}else if(message.startsWith("goto::html::") || message.startsWith("goto::page::")){
				//跳转到登陆页面
				if (thisActivity.isActive && !thisActivity.initialized) {
					// The login page opens only while the activity is in the foreground and not
					// yet initialized. markActionPending is called on the activity before the new
					// screen starts.
					L2CancleOrderActivity.markActionPending(thisActivity);

					Intent ij = new Intent();
					Bundle bundle = new Bundle();

					bundle.putString("title","L2提示");
					// The full text, prefix included, is passed on as the url.
					bundle.putString("url", message);

					ij.putExtras(bundle);

					ij.setClass(thisActivity, GTLoginAuthActivity.class);
					thisActivity.startActivity(ij);
				}
				
				
			} else {
				thisActivity.showErrorDialog(message);
			}
		}
	}
}
