package app.viewActivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class DownloadDialogItemClickListener implements AdapterView.OnItemClickListener {
	private DownloadManagementActivity activity;

	DownloadDialogItemClickListener(
			DownloadManagementActivity paramDownloadManagementActivity) {
		this.activity = paramDownloadManagementActivity;
	}

	@Override
	public final void onItemClick(AdapterView paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		Intent localIntent;
		// Items 0-2 pass page codes 4, 5 and 6 home, dismiss the popup and close this screen;
		// menuPopup must be non-null. Other positions do nothing.
		if (paramInt == 0) {
			localIntent = new Intent();
			localIntent.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(localIntent);
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(4));
			this.activity.menuPopup.dismiss();
			this.activity.finish();

		}

		if (paramInt == 1) {
			localIntent = new Intent();
			localIntent.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(localIntent);
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(5));
			this.activity.menuPopup.dismiss();
			this.activity.finish();

		}

		if (paramInt == 2) {
			localIntent = new Intent();
			localIntent.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(localIntent);
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(6));
			this.activity.menuPopup.dismiss();
			this.activity.finish();

		}
	}
}
