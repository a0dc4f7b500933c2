/*
 * Dialog button listener that marks the buy/sell activity's result as RESULT_CANCELED when
 * clicked; it does not finish the activity.
 */
package meldalix.tradeActivity;

import android.app.Activity;
import android.content.DialogInterface;

final class BuySellCancelListener implements DialogInterface.OnClickListener
{
    private TradeBuySellActivity buySellActivity;

    
    BuySellCancelListener( TradeBuySellActivity activity )
    {
        buySellActivity = activity;
    }

    @Override
    public final void onClick( DialogInterface dialog, int which )
    {
        buySellActivity.setResult( Activity.RESULT_CANCELED );
    }
}
