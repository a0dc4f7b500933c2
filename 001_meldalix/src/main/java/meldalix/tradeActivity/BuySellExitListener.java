/*
 * Dialog button listener that sets RESULT_CANCELED on the buy/sell activity when clicked, leaving
 * the activity itself running.
 */
package meldalix.tradeActivity;

import android.app.Activity;
import android.content.DialogInterface;

final class BuySellExitListener implements DialogInterface.OnClickListener
{
    private TradeBuySellActivity buySellActivity;

    
    BuySellExitListener( TradeBuySellActivity activity )
    {
        buySellActivity = activity;
    }

    @Override
    public final void onClick( DialogInterface dialog, int which )
    {
        buySellActivity.setResult( Activity.RESULT_CANCELED );
    }
}
