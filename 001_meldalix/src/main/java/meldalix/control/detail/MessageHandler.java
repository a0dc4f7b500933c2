/*
 * Shows error text posted by KLinePage.onError, routed by prefix. Text starting with
 * "goto::error::" loses the prefix before the error dialog; for example, "goto::error::Timeout"
 * shows "Timeout". Text without a "goto::html::" or "goto::page::" prefix is shown as is. Text
 * with either of those prefixes opens GTLoginAuthActivity with the whole string as url, and only
 * while the activity is active.
 */
package meldalix.control.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import meldalix.infoActivity.GTLoginAuthActivity;

final class MessageHandler extends Handler {

    private KLinePage page;

    MessageHandler(KLinePage kLinePage) {
        page = kLinePage;
    }

    @Override
    public final void handleMessage(Message message) {
        String str = message.obj.toString();
        page.activity.hideProgress();

        if (str.startsWith("goto::error::")) {
            page.activity.showErrorDialog(str.substring("goto::error::"
                    .length()));
        } else if (!str.startsWith("goto::html::")
                && !str.startsWith("goto::page::")) {
            page.activity.showErrorDialog(str);
        } else if (page.activity.isActive) {
            Intent intent = new Intent();
            Bundle data = new Bundle();
            data.putString("title", "L2提示");
            data.putString("url", str);
            intent.putExtras(data);
            intent.setClass(page.activity, GTLoginAuthActivity.class);
            page.activity.startActivity(intent);
        }
    }
}
