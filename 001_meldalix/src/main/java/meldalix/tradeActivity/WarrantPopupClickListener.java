/*
 * Handles taps on the warrant screen's popup menu: positions 0 to 3 each start HomeViewActivity,
 * send message 1 to instance9, dismiss menuPopup and finish this screen.
 */
package meldalix.tradeActivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;

final class WarrantPopupClickListener implements AdapterView.OnItemClickListener
{
    private TradeWarrantActivity warrantActivity;

	WarrantPopupClickListener(TradeWarrantActivity activity)
	{
        this.warrantActivity = activity;
    }

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
        // The blocks are separate if statements, but only the one matching position runs;
        // positions above 3 do nothing.
        if(position == 0)
        {
            Intent intent = new Intent();
            intent.setClass(warrantActivity, HomeViewActivity.class);
            warrantActivity.startActivity(intent);
            HomeViewActivity.instance9.onMessage(1, Integer.valueOf(4));
            // menuPopup is dismissed before finish so the popup window is not left attached to the
            // finishing activity.
            warrantActivity.menuPopup.dismiss();
            warrantActivity.finish();
        }
        if(position == 1)
        {
            Intent intent = new Intent();
            intent.setClass(warrantActivity, HomeViewActivity.class);
            warrantActivity.startActivity(intent);
            HomeViewActivity.instance9.onMessage(1, Integer.valueOf(5));
            warrantActivity.menuPopup.dismiss();
            warrantActivity.finish();
        }
        if(position == 2)
        {
            Intent intent = new Intent();
            intent.setClass(warrantActivity, HomeViewActivity.class);
            warrantActivity.startActivity(intent);
            HomeViewActivity.instance9.onMessage(1, Integer.valueOf(6));
            warrantActivity.menuPopup.dismiss();
            warrantActivity.finish();
        }
        // Arguments map as 0 to 4, 1 to 5, 2 to 6 and 3 to 3, the same as the query screen's
        // popup.
        if(position == 3)
        {
            Intent intent = new Intent();
            intent.setClass(warrantActivity, HomeViewActivity.class);
            warrantActivity.startActivity(intent);
            HomeViewActivity.instance9.onMessage(1, Integer.valueOf(3));
            warrantActivity.menuPopup.dismiss();
            warrantActivity.finish();
        }
    }
}
