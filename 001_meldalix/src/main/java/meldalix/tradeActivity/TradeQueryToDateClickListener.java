/*
 * Click listener that asks TradeQueryActivity to show its managed dialog with id 2, paired with
 * the to-date set listener.
 */
package meldalix.tradeActivity;

import android.view.View;

final class TradeQueryToDateClickListener implements View.OnClickListener
{
    private TradeQueryActivity queryActivity;

    
    TradeQueryToDateClickListener( TradeQueryActivity queryactivity )
    {
        this.queryActivity = queryactivity;
    }

    @Override
    public final void onClick( View v )
    {
        this.queryActivity.showDialog( 2 );
    }
}
