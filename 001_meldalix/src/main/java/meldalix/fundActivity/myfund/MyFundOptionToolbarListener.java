/*
 * Handles the watch list's five-button bottom toolbar. Buttons 0–3 start the home screen and
 * finish this one. Buttons 1–3 also send tab codes 2, 0 and 1 to the static home instance
 * instance9. Button 4 toggles popupMenu.
 */
package meldalix.fundActivity.myfund;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

/**
 * 基金自选股主窗口菜单栏的点击事件
 */
final class MyFundOptionToolbarListener implements AdapterView.OnItemClickListener{
	private MyFundOptionActivity activity;
	MyFundOptionToolbarListener(MyFundOptionActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		//跳转到首页
		if(position==0){
      	    // Button 0 sends no tab message, so the home screen keeps its default tab.
      	    Intent intent = new Intent();
      	    intent.setClass(activity, HomeViewActivity.class);
      	    activity.startActivity(intent);
      	    activity.finish();
      	    }
          //跳转到自选股
          else if(position==1){
          	Intent intent = new Intent();
      	    intent.setClass(activity, HomeViewActivity.class);
      	    activity.startActivity(intent);
      	    // startActivity returns at once, so the tab code reaches the home instance that
      	    // already exists. instance9 must be non-null here.
      	    HomeViewActivity.instance9.onMessage(1,2);
      	    activity.finish();
      	    
              }
          //跳转到资讯
          else if(position==2){
          	Intent intent = new Intent();
      	    intent.setClass(activity, HomeViewActivity.class);
      	    activity.startActivity(intent);
      	    HomeViewActivity.instance9.onMessage(1,0);
      	    activity.finish();
              }
            //跳转到交易
          else if(position==3){
          	Intent intent = new Intent();
      	    intent.setClass(activity, HomeViewActivity.class);
      	    activity.startActivity(intent);
      	    HomeViewActivity.instance9.onMessage(1,1);
      	    activity.finish();
              }
            //跳转到更多浮层
          else if(position==4){
          	   // With no popup, button 4 does nothing; a second tap on it closes a popup that is
          	   // showing.
          	   if(activity.popupMenu != null) {
       			if (activity.popupMenu.isShowing()) 
           			activity.popupMenu.dismiss();
           			else {
           				//菜单栏高度
           				int catalogListHeight = activity.toolbarGrid.getHeight();
           				//显示在屏幕底部的菜单栏之上
           				activity.popupMenu.showAtLocation((View) activity.findViewById(R.id.ListView_catalog), Gravity.BOTTOM, 0, catalogListHeight);
       			}
       		 }
              }
	}
    
	
}
