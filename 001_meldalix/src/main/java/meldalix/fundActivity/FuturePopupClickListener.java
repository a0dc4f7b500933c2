/*
 * Handles taps in the futures list's menu popup. Positions 0, 1, 2 and 3 each start
 * HomeViewActivity, send message 1 to the static instance9 with tab index 4, 5, 6 and 3
 * respectively, dismiss popupMenu and finish this screen. Other positions do nothing.
 */
package meldalix.fundActivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;

final class FuturePopupClickListener implements AdapterView.OnItemClickListener {
	private FutureListActivity activity;
	
	FuturePopupClickListener(FutureListActivity activity) {
		this.activity=activity;
	}
	
	public final void onItemClick(AdapterView<?> parent, View view, int location, long id) {
		if(location==0){
			Intent intent = new Intent();
			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			// HomeViewActivity.instance9 must already be non-null here, because the message is
			// sent straight after startActivity and before this activity finishes.
			HomeViewActivity.instance9.onMessage(1, 4);
			activity.popupMenu.dismiss();
			activity.finish();
		}
		if(location==1){
			Intent intent = new Intent();
			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage(1, 5);
			activity.popupMenu.dismiss();
			activity.finish();
		}
		if(location==2){
			Intent intent = new Intent();
			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage(1, 6);
			activity.popupMenu.dismiss();
			activity.finish();
		}
		if(location==3){
			Intent intent = new Intent();
			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage(1, 3);
			activity.popupMenu.dismiss();
			activity.finish();
		}	
	}
}
