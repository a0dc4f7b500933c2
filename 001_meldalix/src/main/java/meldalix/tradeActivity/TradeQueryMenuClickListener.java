/*
 * Handles taps on the query screen's toolbar grid. Positions 0 to 3 each start HomeViewActivity
 * and finish this screen; position 4 toggles the popup menu, and other positions do nothing.
 */
package meldalix.tradeActivity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

final class TradeQueryMenuClickListener implements AdapterView.OnItemClickListener
{
    private TradeQueryActivity queryActivity;

	TradeQueryMenuClickListener(TradeQueryActivity queryactivity)
	{
        this.queryActivity = queryactivity;
    }

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
        switch(position)
        {
        case 0:
            Intent intent = new Intent();
            intent.setClass(queryActivity, HomeViewActivity.class);
            queryActivity.startActivity(intent);
            queryActivity.finish();
            break;
        // Positions 1, 2 and 3 also send message 1 with argument 2, 0 or 1 to
        // HomeViewActivity.instance9, between starting the home screen and finishing this one.
        case 1:
            Intent intent1 = new Intent();
            intent1.setClass(queryActivity, HomeViewActivity.class);
            queryActivity.startActivity(intent1);
            // instance9 is a static field read right after startActivity, so it must already refer
            // to an existing instance or this call throws.
            HomeViewActivity.instance9.onMessage(1, Integer.valueOf(2));
            queryActivity.finish();
            break;
        case 2:
            Intent intent2 = new Intent();
            intent2.setClass(queryActivity, HomeViewActivity.class);
            queryActivity.startActivity(intent2);
            HomeViewActivity.instance9.onMessage(1, Integer.valueOf(0));
            queryActivity.finish();
            break;
        case 3:
            Intent intent3 = new Intent();
            intent3.setClass(queryActivity, HomeViewActivity.class);
            queryActivity.startActivity(intent3);
            HomeViewActivity.instance9.onMessage(1, Integer.valueOf(1));
            queryActivity.finish();
            break;
        case 4:
            // If no popup has been built yet, the tap is ignored.
            if(queryActivity.popupWindow != null)
            {
                if(queryActivity.popupWindow.isShowing())
                {
                    // A tap while the popup is showing closes it instead of opening it again.
                    queryActivity.popupWindow.dismiss();
                    return;
                }
                // Using the toolbar height as the y offset lifts the
                // popup just above the toolbar grid.
                int j = queryActivity.toolbarGrid.getHeight();
                // The dateFrom view only supplies the window for the popup; Gravity.BOTTOM
                // measures the offset from the bottom of the screen.
                queryActivity.popupWindow.showAtLocation((View) queryActivity.findViewById(R.id.dateFrom), Gravity.BOTTOM, 0, j);
            }
            break;
        }
    }
}
