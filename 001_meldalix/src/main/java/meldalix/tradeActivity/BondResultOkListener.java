/*
 * Dialog button listener that sets RESULT_OK on the activity held by the Trade2BankFailureHandler
 * it was built with; it does not finish that activity.
 */
package meldalix.tradeActivity;

import android.app.Activity;
import android.content.DialogInterface;

final class BondResultOkListener implements DialogInterface.OnClickListener
{
    private Trade2BankFailureHandler owner;

    
    BondResultOkListener( Trade2BankFailureHandler handler )
    {
        this.owner = handler;
    }

    @Override
    public final void onClick( DialogInterface dialog, int which )
    {
        this.owner.activity.setResult( Activity.RESULT_OK );
    }
}
