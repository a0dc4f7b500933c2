/*
 * Handles text messages for the chart screen; each one first hides the progress indicator. Text
 * with the error prefix shows the part after the prefix in an error dialog. Text with the html or
 * page prefix opens the L2 login page at most once per screen. Any other text is shown as an error
 * as it is. msg.obj must be non-null.
 */
package meldalix.fundActivity.myfund;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import meldalix.infoActivity.GTLoginAuthActivity;

final class MyFundChartMessageHandler extends Handler{
	   private MyFundChartActivity activity;
		
		MyFundChartMessageHandler(MyFundChartActivity activity){
			this.activity = activity;
			
		}
        @Override
        public final void handleMessage(Message msg) {
			activity.hideProgress();
			String text = msg.obj.toString();

			if (text.startsWith("goto::error::")) {
				// The prefix is 13 characters long, so "goto::error::timeout" shows "timeout".
				activity.showErrorDialog(text.substring(13));
			} else if (text.startsWith("goto::html::")
					|| text.startsWith("goto::page::")) {
				if (activity.showProgress && !activity.initialized) {
					// initialized is set before the page is started, so any later redirect message
					// opens nothing. The same flag also stops MyFundChartRefreshHandler from
					// requesting chart data.
					activity.initialized = true;
					Intent intent = new Intent();
					Bundle parameters = new Bundle();
					parameters.putString("title", "L2提示");
					// The full text, prefix included, is passed as the url.
					parameters.putString("url", text);
					intent.putExtras(parameters);
					intent.setClass(activity, GTLoginAuthActivity.class);
					activity.startActivity(intent);
				}
			} else {
				activity.showErrorDialog(text);
			}
        }
        		
    
}
