package app.viewActivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Item handler for the download screen's popup menu. Positions 0, 1 and 2 each open
 * HomeViewActivity, send it message type 1 with code 4, 5 or 6 through instance9, close menuPopup
 * and finish; other positions do nothing.
 */
final class DownloadDialogItemClickListener implements AdapterView.OnItemClickListener {
	private DownloadManagementActivity activity;

	DownloadDialogItemClickListener(
			DownloadManagementActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		Intent intent;
		if (position == 0) {
			intent = new Intent();
			intent.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(intent);
			// instance9 must be non-null here, and WaitingActivity.finish sets it to null.
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(4));
			// The popup is dismissed before finish so it is not left showing over a finishing
			// activity.
			this.activity.menuPopup.dismiss();
			this.activity.finish();

		}

		if (position == 1) {
			intent = new Intent();
			intent.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(5));
			this.activity.menuPopup.dismiss();
			this.activity.finish();

		}

		if (position == 2) {
			intent = new Intent();
			intent.setClass(this.activity, HomeViewActivity.class);
			this.activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage(1, Integer.valueOf(6));
			this.activity.menuPopup.dismiss();
			this.activity.finish();

		}
	}
}
