/*
 * Reloads the fund list on each message. When the list type is 4, it first reapplies that same
 * type through setListType, then requests data for every type.
 */
package meldalix.fundActivity.myfund;

import android.os.Handler;
import android.os.Message;

final class MyFundListRefreshHandler extends Handler{
	 private MyFundListActivity activity;
		
	 MyFundListRefreshHandler(MyFundListActivity activity){
			this.activity = activity;
		}
   @Override
   public final void handleMessage(Message msg) {
		  if(activity.listType==4){
			  // Reapplying type 4 runs setListType again before the request, rather than going
			  // straight to requestData.
			  activity.setListType(activity.listType);
		  }
		
		  activity.requestData();
		
		}
		
	
}
