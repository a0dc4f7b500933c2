package app.viewActivity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import app.AppConfig;

// 设置界面点击事件
final class SystemSetItemClickListener implements AdapterView.OnItemClickListener {

	private SystemSetActivity activity;

	SystemSetItemClickListener(SystemSetActivity paramSystemSetActivity) {
		this.activity = paramSystemSetActivity;
	}

	@Override
	public final void onItemClick(AdapterView paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		// Clicks are ignored until AppConfig.initDone is set.
		if (AppConfig.initDone) {
			Intent localIntent;
			switch (paramInt) {
			case 0:
				localIntent = new Intent();
				localIntent.setClass(this.activity, HomeViewActivity.class);
				this.activity.startActivity(localIntent);
				this.activity.finish();
				break;

			// Positions 1-3 open home and pass page codes 2, 0 and 1 to HomeViewActivity.instance9,
			// if there is one.
			case 1:
				localIntent = new Intent();
				localIntent.setClass(this.activity, HomeViewActivity.class);
				this.activity.startActivity(localIntent);
				if (HomeViewActivity.instance9 != null)
					HomeViewActivity.instance9.onMessage(1, Integer.valueOf(2));
				this.activity.finish();
				break;

			case 2:
				localIntent = new Intent();
				localIntent.setClass(this.activity, HomeViewActivity.class);
				this.activity.startActivity(localIntent);
				if (HomeViewActivity.instance9 != null)
					HomeViewActivity.instance9.onMessage(1, Integer.valueOf(0));
				this.activity.finish();
				break;

			case 3:
				localIntent = new Intent();
				localIntent.setClass(this.activity, HomeViewActivity.class);
				this.activity.startActivity(localIntent);
				if (HomeViewActivity.instance9 != null)
					HomeViewActivity.instance9.onMessage(1, Integer.valueOf(1));
				this.activity.finish();
				break;

			case 4:

				// Position 4 toggles the menu popup, offset upward by the toolbar height.
				if (this.activity.menuPopup != null) {
					if (this.activity.menuPopup.isShowing())
						this.activity.menuPopup.dismiss();
					else {
						int i = this.activity.toolbarGrid.getHeight();
						this.activity.menuPopup.showAtLocation((View) 
								this.activity.findViewById(R.id.viewSet_catalog),
								Gravity.BOTTOM, 0, i);
					}
				}
				break;

			default:
			}
		}
	}
}
