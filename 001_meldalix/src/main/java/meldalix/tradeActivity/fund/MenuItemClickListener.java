/*
 * Handles five toolbar positions for FundHomeActivity. Positions 0 to 3 go to HomeViewActivity and
 * finish the current screen, and position 4 toggles the popup menu.
 */
package meldalix.tradeActivity.fund;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

/**
 * 菜单单击事件
 *
 */
final class MenuItemClickListener implements AdapterView.OnItemClickListener {
	private FundHomeActivity activity;
	MenuItemClickListener(FundHomeActivity activity){
		this.activity = activity;
	}
	@SuppressWarnings("unchecked")
	public final void onItemClick(AdapterView parent, View v, int position, long id) {
		if(position == 0){
			Intent intent = new Intent();
			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}else if (position == 1) {
			Intent intent = new Intent();
			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			// startActivity returns before the new screen is created, so this call reaches
			// whatever HomeViewActivity.instance9 holds at that moment. Positions 1, 2 and 3 pass
			// 2, 0 and 1.
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(2)); 
			activity.finish();
		} else if (position == 2) {
			Intent intent = new Intent();
			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(0)); 
			activity.finish();
		} else if (position == 3) {
			Intent intent = new Intent();
			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(1)); 
			activity.finish();
		} else if (position == 4) {
			/**
			 * 菜单弹出框的显示与隐藏切换
			 */
			if(activity.popupWindow != null){
				if(activity.popupWindow.isShowing()){
					activity.popupWindow.dismiss();
				} else {					
					int height = activity.toolbarGrid.getHeight();
					activity.popupWindow.showAtLocation((View) activity.findViewById(R.id.trademenu_catalog), 
							Gravity.BOTTOM, 0, height);
				}
			}
			
		}
	}
}
