/*
 * Click listener that opens TradeQueryResultActivity with the current queryIndex, the login fields
 * and the from/to dates formatted by formatDate.
 */
package meldalix.tradeActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class TradeQueryResultStartListener implements View.OnClickListener
{
    private TradeQueryActivity queryActivity;

    
    TradeQueryResultStartListener( TradeQueryActivity queryactivity )
    {
        this.queryActivity = queryactivity;
    }

    @Override
    public final void onClick( View view )
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("index", this.queryActivity.queryIndex);
        bundle.putInt( "userType", this.queryActivity.userType );
        bundle.putString( "userName", this.queryActivity.userName );
        bundle.putString( "password", this.queryActivity.password );
        // Both dates are read at click time, so they reflect the latest picks made through the
        // date-set listeners.
        bundle.putString( "from", this.queryActivity.dateFrom.formatDate() );
        bundle.putString( "to", this.queryActivity.dateTo.formatDate() );
        intent.putExtras( bundle );
        intent.setClass( this.queryActivity, TradeQueryResultActivity.class );
        this.queryActivity.startActivity( intent );
    }
}
