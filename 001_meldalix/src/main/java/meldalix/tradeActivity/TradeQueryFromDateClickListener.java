/*
 * Click listener that asks TradeQueryActivity to show its managed dialog with id 1; the end-date
 * listener uses id 2.
 */
package meldalix.tradeActivity;

import android.view.View;

final class TradeQueryFromDateClickListener implements View.OnClickListener
{
    private TradeQueryActivity queryActivity;

    
    TradeQueryFromDateClickListener( TradeQueryActivity queryactivity )
    {
        this.queryActivity = queryactivity;
    }

    @Override
    public final void onClick( View view )
    {
        this.queryActivity.showDialog( 1 );
    }
}
