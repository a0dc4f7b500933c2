/*
 * Maps taps on the information screen's toolbar grid to actions. Positions 0 to 3 each start the
 * home activity and then finish this one. Positions 1 to 3 also call onMessage on the home
 * screen's static instance. Position 4 toggles the menu popup, and any other position is ignored.
 */
package meldalix.infoActivity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

final class InfoToolbarClickListener implements AdapterView.OnItemClickListener {
    private GTinformationActivity activity;

    InfoToolbarClickListener(GTinformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View v, int position, long id) {
        Intent intent;
        switch (position) {
            case 0:
                intent = new Intent();
                intent.setClass(this.activity, HomeViewActivity.class);
                this.activity.startActivity(intent);
                this.activity.finish();
                return;
            case 1:
                intent = new Intent();
                intent.setClass(this.activity, HomeViewActivity.class);
                this.activity.startActivity(intent);
                // onMessage(1, n) is sent right after startActivity, with n being 2, 0 or 1 for
                // positions 1, 2 and 3. instance9 is dereferenced without a check, so it must
                // already be set.
                HomeViewActivity.instance9.onMessage(1, 2);
                this.activity.finish();
                return;
            case 2:
                intent = new Intent();
                intent.setClass(this.activity, HomeViewActivity.class);
                this.activity.startActivity(intent);
                HomeViewActivity.instance9.onMessage(1, 0);
                this.activity.finish();
                return;
            case 3:
                intent = new Intent();
                intent.setClass(this.activity, HomeViewActivity.class);
                this.activity.startActivity(intent);
                HomeViewActivity.instance9.onMessage(1, 1);
                this.activity.finish();
                return;
            case 4:
                // Position 4 dismisses the popup if it is showing and shows it otherwise. When the
                // activity has no popup, nothing happens.
                if (this.activity.menuPopup != null) {
                    if (this.activity.menuPopup.isShowing()) {
                        this.activity.menuPopup.dismiss();
                        return;
                    }
                    // The toolbar's height is used as the y offset from the bottom edge, so the
                    // popup sits just above the toolbar instead of covering it.
                    int popupBtnHeight = this.activity.toolbarGrid.getHeight();
                    this.activity.menuPopup.showAtLocation((View) this.activity.findViewById(R.id.infoWebkit), Gravity.BOTTOM, 0, popupBtnHeight);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
