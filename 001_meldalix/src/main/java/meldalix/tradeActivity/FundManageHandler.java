/*
 * Handler that shows the fund-management activity's error dialog with the message's obj, which
 * must be a String or the cast throws.
 */
package meldalix.tradeActivity;

import android.os.Handler;
import android.os.Message;

final class FundManageHandler extends Handler
{
    private TradeFundManageActivity outerActivity;

    
    FundManageHandler( TradeFundManageActivity activity )
    {
        this.outerActivity = activity;
    }

    @Override
    public final void handleMessage( Message msg )
    {
        this.outerActivity.showErrorDialog( (String)msg.obj );
    }
}
