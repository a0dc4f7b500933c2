/*
 * Dialog button listener that sets RESULT_OK on the activity held by the BrokerAreaErrorHandler it
 * was built with; it does not finish it.
 */
package meldalix.tradeActivity;

import android.app.Activity;
import android.content.DialogInterface;

final class OwnerResultOkListener implements DialogInterface.OnClickListener
{
    private BrokerAreaErrorHandler owner;

    
    OwnerResultOkListener( BrokerAreaErrorHandler handler )
    {
        owner = handler;
    }

    @Override
    public final void onClick( DialogInterface dialog, int which )
    {
        owner.activity.setResult( Activity.RESULT_OK );
    }
}
