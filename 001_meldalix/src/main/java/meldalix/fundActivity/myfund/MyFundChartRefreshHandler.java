/*
 * Handles two string commands for the chart screen. "request" fetches chart data only while
 * showProgress is set and initialized is not. "updateTitle" sets the title from chartState as
 * description, a space, then signature, and also keeps description as stkName. Any other object is
 * ignored.
 */
package meldalix.fundActivity.myfund;

import android.os.Handler;
import android.os.Message;

final class MyFundChartRefreshHandler extends Handler{
		private MyFundChartActivity activity;
		
		MyFundChartRefreshHandler(MyFundChartActivity activity){
			this.activity = activity;
		}

	   @Override
	   public final void handleMessage(Message msg) {
					 if ("request".equals(msg.obj)) {
						 if (activity.showProgress && !activity.initialized) {
							 activity.requestChartData();
						 }
					 } else if ("updateTitle".equals(msg.obj)) {
						 String text = activity.chartState.description + " " + activity.chartState.signature;
						 activity.stkName=activity.chartState.description;
						 activity.titleView.setText(text);
					 }
	          }
	    }
