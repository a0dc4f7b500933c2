/*
 * Confirm button of a buy/sell message dialog: it always sets RESULT_OK, then picks a follow-up by
 * the message's prefix tag.
 */
package meldalix.tradeActivity;

import android.app.Activity;
import android.content.DialogInterface;

import app.GtActivity;

import app.viewActivity.R;

final class BuySellConfirmListener
    implements android.content.DialogInterface.OnClickListener
{
    private TradeBuySellActivity buySellActivity;
    /**
     * Dialog text whose leading tag chooses the branch in onClick; a null value makes startsWith
     * throw.
     */
    private final String message;

    
    BuySellConfirmListener( TradeBuySellActivity activity, String s )
    {
        buySellActivity = activity;
        message = s;
    }

    @Override
    public final void onClick( DialogInterface dialog, int which )
    {
        buySellActivity.setResult( Activity.RESULT_OK );
        // A "[W]" message drops the risk-tip entry from tradeInfo, clears the result and posts
        // empty message 0 to cleanHandler.
        if ( message.startsWith( "[W]" ) )
        {
            buySellActivity.tradeInfo.remove( GtActivity.getResString( R.string.tradeinfo_risk_tip ) );
            buySellActivity.clearQueryResult();
            buySellActivity.cleanHandler.sendEmptyMessage( 0 );
        }
        else
        if ( message.startsWith( "[3]" ) || message.startsWith( "[4]" ) )
        {
            buySellActivity.clearQueryResult();
            buySellActivity.tradeApi.reset();
            buySellActivity.showProgress();
            int marketId = buySellActivity.getMarketId();
            // The query is resent with the stored credentials and current market id; the flag is
            // true only for "[4]", so "[3]" sends false.
            buySellActivity.tradeApi.sendSignedQuery( buySellActivity.userType, buySellActivity.userName, buySellActivity.password, marketId, message.startsWith( "[4]" ), buySellActivity );
        }
        else
        {
            // Any other prefix only clears the result and resets tradeApi.
            buySellActivity.clearQueryResult();
            buySellActivity.clearQueryResult();
            buySellActivity.tradeApi.reset();
        }
    }

}
