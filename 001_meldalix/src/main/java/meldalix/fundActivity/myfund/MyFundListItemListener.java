/*
 * Handles the fund list screen's five-button bottom toolbar. Buttons 0–3 start the home screen and
 * finish this one. Buttons 1–3 also send tab codes 2, 0 and 1 to the static home instance
 * instance9. Button 4 shows or hides menuPopup just above the toolbar, anchored to the list pane.
 */
package meldalix.fundActivity.myfund;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

final class MyFundListItemListener implements AdapterView.OnItemClickListener {
	private MyFundListActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 */
	MyFundListItemListener(MyFundListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		switch (position) {
		case 0://首页
			// Button 0 sends no tab message.
			final Intent intenr = new Intent();
			intenr.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intenr);
			//关闭当前页面
			activity.finish();
			break;
		case 1://自选股
			Intent intent = new Intent();
			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			// startActivity does not wait for the new activity, so the message reaches the
			// instance9 object that already exists. That field must be non-null here.
			HomeViewActivity.instance9.onMessage(1,2);
			//关闭当前页面
			activity.finish();
			break;
		case 2://资讯
			Intent intent2 = new Intent();
			intent2.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent2);
			HomeViewActivity.instance9.onMessage(1,0);
			activity.finish();
			break;
		case 3://交易
			Intent intent3 = new Intent();
			intent3.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent3);
			HomeViewActivity.instance9.onMessage(1,1);
			activity.finish();
			break;
		case 4://更多
			// With no popup, the "more" button does nothing.
			if (activity.menuPopup != null) {
				if (activity.menuPopup.isShowing()) {
					activity.menuPopup.dismiss();
					
				} else {
					// 菜单栏高度
					int catalogListHeight = activity.toolbarGrid.getHeight();

					// 显示在屏幕底部的菜单栏之上
					activity.menuPopup.showAtLocation((View) activity
							.findViewById(R.id.listpane), Gravity.BOTTOM, 0,
							catalogListHeight);
				}
			}
			break;
		}
	}
}
