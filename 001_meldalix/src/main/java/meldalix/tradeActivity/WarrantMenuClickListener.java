/*
 * Handles taps on the warrant screen's toolbar grid. Positions 0 to 3 each start HomeViewActivity
 * and finish this screen; position 4 toggles menuPopup, and other positions do nothing.
 */
package meldalix.tradeActivity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

final class WarrantMenuClickListener implements AdapterView.OnItemClickListener
{
    private TradeWarrantActivity warrantActivity;

	WarrantMenuClickListener(TradeWarrantActivity activity)
	{
        warrantActivity = activity;
    }

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
        // Position 0 only returns to the home screen without sending it a message.
        if(position == 0)
        {
            Intent intent = new Intent();
            intent.setClass(warrantActivity, HomeViewActivity.class);
            warrantActivity.startActivity(intent);
            warrantActivity.finish();
        } else
        if(position == 1)
        {
            // Positions 1, 2 and 3 send message 1 with argument 2, 0 or 1 to
            // HomeViewActivity.instance9, matching the query screen's toolbar.
            Intent intent = new Intent();
            intent.setClass(warrantActivity, HomeViewActivity.class);
            warrantActivity.startActivity(intent);
            // instance9 is a static field read right after startActivity, so it must already hold
            // an instance or this call throws.
            HomeViewActivity.instance9.onMessage(1, Integer.valueOf(2));
            warrantActivity.finish();
        } else
        if(position == 2)
        {
            Intent intent = new Intent();
            intent.setClass(warrantActivity, HomeViewActivity.class);
            warrantActivity.startActivity(intent);
            HomeViewActivity.instance9.onMessage(1, Integer.valueOf(0));
            warrantActivity.finish();
        } else
        if(position == 3)
        {
            Intent intent = new Intent();
            intent.setClass(warrantActivity, HomeViewActivity.class);
            warrantActivity.startActivity(intent);
            HomeViewActivity.instance9.onMessage(1, Integer.valueOf(1));
            warrantActivity.finish();
        } else
        if(position == 4)
        {
            // If menuPopup has not been built, position 4 does nothing.
            if(warrantActivity.menuPopup != null)
            {
                if(warrantActivity.menuPopup.isShowing())
                {
                    // A tap while the popup is showing closes it and returns instead of reopening
                    // it.
                    warrantActivity.menuPopup.dismiss();
                    return;
                }
                // The toolbar height as the y offset places the
                // popup above the toolbar grid.
                int j = warrantActivity.toolbarGrid.getHeight();
                // The scrollView only gives the popup its parent window; Gravity.BOTTOM measures
                // the y offset from the bottom of the screen.
                warrantActivity.menuPopup.showAtLocation((View) warrantActivity.findViewById(R.id.scrollView), Gravity.BOTTOM, 0, j);
            }
        }
    }
}
