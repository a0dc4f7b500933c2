/*
 * Handles taps on the query screen's popup menu: positions 0 to 3 each start HomeViewActivity,
 * send message 1 to instance9, dismiss the popup and finish this screen.
 */
package meldalix.tradeActivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;

final class TradeQueryPopupClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    private TradeQueryActivity queryActivity;

    
    TradeQueryPopupClickListener( TradeQueryActivity queryactivity )
    {
        this.queryActivity = queryactivity;
    }

    @Override
    public final void onItemClick( AdapterView parent, View view, int position, long id )
    {
        // These are separate if statements, but position has one value, so at most one block runs
        // and other positions do nothing.
        if ( position == 0 )
        {
            Intent intent = new Intent();
            intent.setClass( this.queryActivity, HomeViewActivity.class );
            this.queryActivity.startActivity( intent );
            HomeViewActivity.instance9.onMessage( 1, Integer.valueOf( 4 ) );
            // The popup is dismissed before finish, so the popup window does not stay attached to
            // the finishing activity.
            this.queryActivity.popupWindow.dismiss();
            this.queryActivity.finish();
        }
        if ( position == 1 )
        {
            Intent intent = new Intent();
            intent.setClass( this.queryActivity, HomeViewActivity.class );
            this.queryActivity.startActivity( intent );
            HomeViewActivity.instance9.onMessage( 1, Integer.valueOf( 5 ) );
            this.queryActivity.popupWindow.dismiss();
            this.queryActivity.finish();
        }
        if ( position == 2 )
        {
            Intent intent = new Intent();
            intent.setClass( this.queryActivity, HomeViewActivity.class );
            this.queryActivity.startActivity( intent );
            HomeViewActivity.instance9.onMessage( 1, Integer.valueOf( 6 ) );
            this.queryActivity.popupWindow.dismiss();
            this.queryActivity.finish();
        }
        // Arguments map as 0 to 4, 1 to 5, 2 to 6 and 3 to 3; the toolbar listener uses 2, 0 and 1
        // for its own entries.
        if ( position == 3 )
        {
            Intent intent = new Intent();
            intent.setClass( this.queryActivity, HomeViewActivity.class );
            this.queryActivity.startActivity( intent );
            HomeViewActivity.instance9.onMessage( 1, Integer.valueOf( 3 ) );
            this.queryActivity.popupWindow.dismiss();
            this.queryActivity.finish();
        }
    }
}
