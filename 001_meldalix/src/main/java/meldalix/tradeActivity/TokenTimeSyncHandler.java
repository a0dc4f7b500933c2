/*
 * Handler that shows the token time-sync activity's error dialog with msg.obj, which must be a
 * String.
 */
package meldalix.tradeActivity;

import android.os.Handler;
import android.os.Message;

final class TokenTimeSyncHandler extends Handler
{
    private TradeTokenTimeSyncActivity tokenSyncActivity;

    
    TokenTimeSyncHandler( TradeTokenTimeSyncActivity activity )
    {
        this.tokenSyncActivity = activity;
    }

    @Override
    public final void handleMessage( Message msg )
    {
        this.tokenSyncActivity.showErrorDialog( (String)msg.obj );
    }

}
