/*
 * Dialog button listener that sets RESULT_OK and then opens TradeQueryActivity, passing the
 * buy/sell screen's userType, userName and password in the extras bundle.
 */
package meldalix.tradeActivity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

final class BuySellToQueryListener implements DialogInterface.OnClickListener
{
    private TradeBuySellActivity buySellActivity;

    
    BuySellToQueryListener( TradeBuySellActivity activity )
    {
        buySellActivity = activity;
    }

    @Override
    public final void onClick( DialogInterface dialog, int which )
    {
        // The query screen then opens at index 0 with the same credentials, and this activity is
        // not finished here.
        buySellActivity.setResult( Activity.RESULT_OK );
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt( "index", 0 );
        bundle.putInt( "userType", buySellActivity.userType );
        bundle.putString( "userName", buySellActivity.userName );
        bundle.putString( "password", buySellActivity.password );
        intent.putExtras( bundle );
        intent.setClass( buySellActivity, TradeQueryActivity.class );
        // startActivity is called on the buy/sell activity, so the query screen is started from it
        // and placed above it.
        buySellActivity.startActivity( intent );
    }
}
