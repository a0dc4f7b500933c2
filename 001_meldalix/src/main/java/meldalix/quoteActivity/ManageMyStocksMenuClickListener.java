/*
 * Handles taps on the manage-my-stocks menu popup. Rows 0 to 3 leave this screen for another
 * activity and tell HomeViewActivity.instance9 which message to act on. Row 4 asks for
 * confirmation before deleting every stock through the two dialog listeners.
 */
package meldalix.quoteActivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.GtActivity;

import meldalix.infoActivity.GTinformationActivity;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

final class ManageMyStocksMenuClickListener implements AdapterView.OnItemClickListener {

	private ManageMyStocksActivity activity;

	ManageMyStocksMenuClickListener(ManageMyStocksActivity manageMyStocksActivity) {
		super();
		activity = manageMyStocksActivity;
	}

	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Rows 0, 1 and 2 start HomeViewActivity with messages 4, 5 and 6; each row dismisses the
		// popup and finishes this screen.
		if (position == 0) {
			Intent intent = new Intent();
			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			HomeViewActivity.instance9.onMessage(1, 4);
			activity.menuPopup.dismiss();
			activity.finish();
		}
		if (position == 1) {
			Intent intent1 = new Intent();
			intent1.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent1);
			HomeViewActivity.instance9.onMessage(1, 5);
			activity.menuPopup.dismiss();
			activity.finish();
		}
		if (position == 2) {
			Intent intent2 = new Intent();
			intent2.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent2);
			HomeViewActivity.instance9.onMessage(1, 6);
			activity.menuPopup.dismiss();
			activity.finish();
		}
		// Row 3 starts GTinformationActivity, yet still sends message 3 to
		// HomeViewActivity.instance9, which must already exist.
		if (position == 3) {
			Intent intent3 = new Intent();
			intent3.setClass(activity, GTinformationActivity.class);
			activity.startActivity(intent3);
			HomeViewActivity.instance9.onMessage(1, 3);
			activity.menuPopup.dismiss();
			activity.finish();
		}

		if (position == 4) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					this.activity).setTitle(
					GtActivity.getResString(R.string.dialog_title)).setMessage(
					GtActivity.getResString(R.string.ManageMyStockActivity_delAll));
			builder.setPositiveButton(
					GtActivity.getResString(R.string.btn_confirm),
					new ManageMyStocksDeleteAllListener(this.activity));
			builder.setNegativeButton(
					GtActivity.getResString(R.string.btn_cancel),
					new ManageMyStocksCancelListener(this.activity)).show();
			// The popup closes as soon as the dialog is shown; the confirm and cancel listeners
			// then set the activity result.
			this.activity.menuPopup.dismiss();
		}
	}
}
