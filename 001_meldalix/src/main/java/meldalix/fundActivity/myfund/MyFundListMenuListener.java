/*
 * Handles taps in the fund list's "more" popup; the popup is closed first. Positions 0–3 each
 * start the home screen, send a tab code to the static instance9 (4, 5, 6 and 3 in order), then
 * finish this screen. Any other position only closes the popup.
 */
package meldalix.fundActivity.myfund;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;

/**
 * 基金列表窗口的菜单点击事件
 */
final class MyFundListMenuListener implements AdapterView.OnItemClickListener{
	private MyFundListActivity activity;
	MyFundListMenuListener(MyFundListActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// menuPopup must be non-null here, since it is dismissed without a check.
		activity.menuPopup.dismiss();
		//股票行情
		if(position==0){
			Intent intent = new Intent();
			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			// The tab code is sent right after startActivity, which does not wait, so it goes to
			// the home instance that already exists.
			HomeViewActivity.instance9.onMessage(1,4);
			activity.finish();
		}
		
		//港大市场
		if(position==1){
			Intent intent = new Intent();
			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage(1,5);
			activity.finish();	
		}
		//基金行情
		if(position==2){
			Intent intent = new Intent();
			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage(1,6);
			activity.finish();	
		}
		//理财课堂
		if(position==3){
			Intent intent = new Intent();
			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage(1,3);
			activity.finish();
		}
	}
    
	
}
